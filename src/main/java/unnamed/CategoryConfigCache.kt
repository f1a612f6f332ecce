package unnamed

/** The room the add-device flow puts new devices in (0: none chosen). */
object CategoryConfigCache {
    @Volatile
    private var roomId: Long = 0L

    @JvmStatic
    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    @JvmStatic
    fun getRoomId(): Long = roomId
}
