package unnamed

class SelectableItem : BaseInfoItem() {

    var title: String? = null

    var isSelected = false

    /**
     * Starts at -1 until it is set.
     */
    var position = -1
}
