package unnamed

/** Posted on the SDK's event bus when a room's content changed (e.g. its light scenes' order); roomId is the room's id. */
class RoomChangedEvent(val changed: Boolean) {
    var roomId: String? = null
}
