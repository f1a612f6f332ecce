package unnamed;

/**
 * Posted on the SDK's event bus when a room changed: 10001 its devices moved, 10002 its devices
 * were saved.
 */
public class RoomEvent {
    private final int type;

    public RoomEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
