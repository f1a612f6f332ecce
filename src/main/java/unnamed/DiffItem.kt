package unnamed

/**
 * A resource a role may use, as the role's chooser lists it: a device (no background colour) or a
 * scene on its coloured card, and whether it is chosen.
 */
class DiffItem(private val id: String) : BaseCellItem() {
    var title: String? = null
    var iconUrl: String? = null
    /** The scene card's colour, without '#'; empty for a device. */
    var backgroundColor: String? = null
    var isSelected = false

    fun itemId(): String = id
}
