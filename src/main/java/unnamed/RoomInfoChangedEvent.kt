package unnamed

/** A room of the home changed; type 10002 is a change of the rooms' devices. */
class RoomInfoChangedEvent(val type: Int) {
    /** type, as the room-tag home's card page names it. */
    val eventType: Int get() = type
}
