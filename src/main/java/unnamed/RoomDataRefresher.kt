package unnamed

/** Reloads the room of the room settings pages (after its scenes changed). */
object RoomDataRefresher {
    @JvmStatic
    fun refresh(viewModel: RoomManagerViewModel, fromCloud: Boolean) {
        if (fromCloud) viewModel.refreshRoomList()
    }
}
