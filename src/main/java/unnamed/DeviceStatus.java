package unnamed;

/**
 * One light's value in the range panel: the light (by name), its value and its place in the range
 * (weight 0 at the lowest value, 1 at the highest); a fixed entry follows only the master control.
 */
public class DeviceStatus {
    private final String name;
    private final boolean fixed;
    private float value;
    public float weight;
    /** The light's id and channel (its colour channel when second), as the device list matches them. */
    private String id;
    private boolean second;

    public DeviceStatus(String name, float value, boolean fixed) {
        this.name = name;
        this.value = value;
        this.fixed = fixed;
    }

    public DeviceStatus(String id, String name, float value, boolean fixed, boolean second) {
        this(name, value, fixed);
        this.id = id;
        this.second = second;
    }

    public String getId() {
        return id;
    }

    public boolean isSecond() {
        return second;
    }

    public String getName() {
        return name;
    }

    public boolean isFixed() {
        return fixed;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
