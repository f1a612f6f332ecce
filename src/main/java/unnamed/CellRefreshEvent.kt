package unnamed

/** Posted on the SDK's event bus to ask the personal centre's cells to redraw. */
class CellRefreshEvent(private val refresh: Boolean) {
    fun shouldRefresh() = refresh
}
