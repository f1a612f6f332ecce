package unnamed;

/**
 * An event about one camera, posted on the SDK's event bus for the camera pages
 * (CameraNotifyEvent): an action with its value, or a change of the device (its category, the
 * device and its status).
 */
public class CameraDpCodes {

    public enum ActionType {
        WIFI_SIGNAL
    }

    public enum DpCategory {
        DEVICE_REMOVE, DEVICE_UPDATE, NETWORK_STATUS, DEVICE_STATUS, FIRMWARE_UPGRADE, PIR, SLEEP
    }

    /** A firmware upgrade's step: its state asked for, or the upgrade over. */
    public enum Action {
        REQUEST_STATUS, OVER
    }

    private final ActionType type;
    private final Object value;
    private DpCategory category;
    private String devId;
    private int status;
    /** Who caused the change (System.identityHashCode of the sending model), 0 when the camera did. */
    private int senderId;
    private Action action;
    private Object payload;

    public CameraDpCodes(ActionType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public CameraDpCodes(DpCategory category, String devId, int status) {
        this(null, null);
        this.category = category;
        this.devId = devId;
        this.status = status;
    }

    public ActionType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public DpCategory getCategory() {
        return category;
    }

    public String getDevId() {
        return devId;
    }

    public int getStatus() {
        return status;
    }

    public int getSenderId() {
        return senderId;
    }

    public Action getAction() {
        return action;
    }

    public Object getPayload() {
        return payload;
    }

    /** A PIR change's state: the status. */
    public int getPirState() {
        return status;
    }
}
