package unnamed;

/**
 * An event about one camera, posted on the SDK's event bus for the camera pages
 * (CameraNotifyEvent): its kind (a category of device change, or an action with a value).
 */
public class CameraDpCodes {

    public enum DpCategory {
        DEVICE_REMOVE, DEVICE_UPDATE, NETWORK_STATUS, DEVICE_STATUS
    }

    public enum ActionType {
        WIFI_SIGNAL
    }

    private final String devId;
    private final DpCategory category;
    private final ActionType type;
    private final Object value;
    private final boolean status;

    public CameraDpCodes(String devId, DpCategory category, boolean status) {
        this.devId = devId;
        this.category = category;
        this.type = null;
        this.value = null;
        this.status = status;
    }

    public CameraDpCodes(String devId, ActionType type, Object value) {
        this.devId = devId;
        this.category = null;
        this.type = type;
        this.value = value;
        this.status = false;
    }

    public String getDevId() {
        return devId;
    }

    public DpCategory getCategory() {
        return category;
    }

    public ActionType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public boolean getStatus() {
        return status;
    }
}
