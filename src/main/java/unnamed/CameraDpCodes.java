package unnamed;

/**
 * An event about one camera, posted on the SDK's event bus for the camera pages
 * (CameraNotifyEvent): an action with its value.
 */
public class CameraDpCodes {

    public enum ActionType {
        WIFI_SIGNAL
    }

    private final ActionType type;
    private final Object value;

    public CameraDpCodes(ActionType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public ActionType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
