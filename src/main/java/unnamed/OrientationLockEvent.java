package unnamed;

/** Posted on the SDK's event bus when a panel on a tablet locks its orientation: 0 portrait, 1 landscape. */
public class OrientationLockEvent {
    private final int orientation;

    public OrientationLockEvent(int orientation) {
        this.orientation = orientation;
    }
}
