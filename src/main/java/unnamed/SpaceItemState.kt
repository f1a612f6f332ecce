package unnamed

/** What one space item shows: its icon font code and whether its image is shown. */
data class SpaceItemState(val iconCode: String, val isVisible: Boolean)
