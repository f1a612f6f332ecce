package unnamed;

/**
 * A device's setting row: where it stands in its group (ipc's setting lists) and the values it
 * takes from the device (IntValueHolder).
 */
public abstract class DeviceItem {

    /** The row's place in its group. */
    public enum Position {
        START,
        MIDDLE
    }

    /** Takes the device's new values; true when the row changed. */
    public abstract boolean updateValues(Object[] values);
}
