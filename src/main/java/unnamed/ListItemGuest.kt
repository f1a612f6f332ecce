package unnamed

/** The add-device home's guest row: a guest must complete the account to add devices. */
class ListItemGuest : BaseEntity() {
    var title: String? = null
    var subtitle: String? = null
    var iconRes: Int = 0
}
