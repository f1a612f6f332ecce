package unnamed

/**
 * Runs a room page's loads one at a time: a load asked for while one runs waits (the latest
 * request only) until [refreshList] reports the running one done.
 */
class RoomListPresenter(private val load: (cache: Boolean, batch: Boolean, firstLoad: Boolean) -> Unit) {
    private var loading = false
    private var pending: Triple<Boolean, Boolean, Boolean>? = null

    fun loadRooms(cache: Boolean, batch: Boolean, firstLoad: Boolean) {
        if (loading) {
            pending = Triple(cache, batch, firstLoad)
            return
        }
        loading = true
        load(cache, batch, firstLoad)
    }

    /** The running load is done: the waiting request, if any, runs now. */
    fun refreshList() {
        loading = false
        val next = pending ?: return
        pending = null
        loadRooms(next.first, next.second, next.third)
    }

    fun reset() {
        loading = false
        pending = null
    }
}
