package unnamed

class SelectableItem : BaseInfoItem() {

    private var selected = false

    /**
     * Starts at -1 until setPosition is called.
     */
    private var position = -1

    fun getPosition(): Int {
        return this.position
    }

    fun isSelected(): Boolean {
        return this.selected
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
