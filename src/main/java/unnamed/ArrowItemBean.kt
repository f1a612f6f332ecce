package unnamed

/**
 * A row with a title, a value and an arrow when it can be opened.
 */
class ArrowItemBean(val itemKey: String) : BaseCellItem() {
    var title: String? = null
    var subtitle: String? = null
    var isClickable = false
    var isMultiLine = false

    fun getKey(): String = itemKey

    fun e(title: String?) {
        this.title = title
    }

    fun setValue(value: String?) {
        subtitle = value
        content = value
    }

    fun i(clickable: Boolean) {
        isClickable = clickable
    }
}
