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

    /** 0 for a device row, 1 for a scene on its coloured card. */
    fun viewType(): Int = if (backgroundColor.isNullOrEmpty()) 0 else 1

    /** What the row shows: its title, icon and card colour. */
    fun content(): List<String?> = listOf(title, iconUrl, backgroundColor)

    /** What a tap changes: whether the row is chosen. */
    fun payload(): Boolean = isSelected
}
