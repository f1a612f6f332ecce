package unnamed

/** The auto scan's "no device found" row with its hint line. */
class ListItemWithSubtitle : ExtraInfoBean() {
    var subtitle: String? = null
}
