package unnamed

/** The auto scan's searching (or waiting to start) row: its icon, title and hint, loading while it waits. */
class ListItemSearching : BaseEntity() {
    var title: String? = null
    var subtitle: String? = null
    var iconRes: Int = 0
    var loading: Boolean = false
}
