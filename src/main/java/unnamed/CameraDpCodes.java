package unnamed;

/**
 * An event about one camera, posted on the SDK's event bus for the camera pages
 * (CameraNotifyEvent): an action with its value, or a change of the device (its category, the
 * device and its status).
 */
public class CameraDpCodes {

    public enum ActionType {
        WIFI_SIGNAL,
        // an SD card change's kind: its status, a format's result, a format's progress
        SDCARD_STATUS, FORMAT, PROGRESS,
        // the AP (hotspot) page's records (CameraTracker)
        IPC_AP_WIFI_CONNECT_SUCCESS,
        // the flip rows (CameraFlipFunc's ids): the camera's picture and the player's
        FRAME_FLIP, FRAME_PLAYER_FLIP,
        // a multi-camera player's steps (CameraActionTracker): its preview and its connection
        NVR_PREVIEW, CONNECT
    }

    /** Which end of a player's step CameraActionTracker records. */
    public enum ActionKind {
        START, STOP
    }

    /** How an action came about (CameraTracker's records): none given. */
    public enum DpMode {
        NONE
    }

    public enum DpCategory {
        DEVICE_REMOVE, DEVICE_UPDATE, NETWORK_STATUS, DEVICE_STATUS, FIRMWARE_UPGRADE, PIR, SLEEP,
        // the categories of the data points on BaseCameraDp
        IPC_DOORBELL_REMOTE_UNLOCK_REQUEST, STATION_DOORBELL_RINGTONE, STATION_SD_STATUS, STATION_SD_UMOUNT,
        SDCARD_RECORD_SWITCH, TRIGGER_SIREN, ELECTRIC, DOOR_BELL_RING_SOUNDS_SELECT,
        // the battery page's low battery alert row
        ELECTRIC_LOW_POWER_TIP,
        // the SD card's changes (their kind is the event's type)
        SDCARD,
        // the AP (hotspot) mode's answers to a model's request (CameraApModel)
        IPC_AP_MODE, IPC_AP_SWITCH,
        // the camera's P2P session (CameraSessionTracker's records)
        SESSION,
        // the PIR page's answers to a model's PIR value (CameraIpcPirModel)
        IPC_PIR, IPC_PIR_SENSITIVITY,
        // the old motion detection schedule's answer (its kind: TIME_PIECE)
        MOTION_MONITOR,
        // the old settings rows' ids (WdrFunc, WatermarkFunc, NightVisionModeFunc)
        WDR, WATERMARK, IR_NIGHT_VISION_MODE
    }

    /** What of a category a change is about: the scheduled times of the old motion detection page. */
    public enum DpKind {
        TIME_PIECE
    }

    /** What was done to a category (CameraSessionTracker's records): a session started. */
    public enum DpOperation {
        START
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
    private String errorCode;
    private String errorMessage;
    private DpKind kind;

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

    /** A change of one kind of a category (status 1 when the camera took it). */
    public CameraDpCodes(DpCategory category, DpKind kind, String devId, int status) {
        this(category, devId, status);
        this.kind = kind;
    }

    /** A change a model asked for: the asking model (senderId) and the answer (payload). */
    public CameraDpCodes(DpCategory category, String devId, int status, int senderId, Object payload) {
        this(category, devId, status);
        this.senderId = senderId;
        this.payload = payload;
    }

    /** A refused request of a model: the asking model (senderId), status 0 and the camera's error. */
    public CameraDpCodes(DpCategory category, String devId, int senderId, String errorCode, String errorMessage) {
        this(category, devId, 0, senderId, null);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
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

    /** Who caused the change, as the playback model names it (getSenderId). */
    public int getOwnerId() {
        return senderId;
    }

    /** The change's text: its payload (an SD card's format message or progress, a sleep's reason). */
    public String getMessage() {
        return payload == null ? null : String.valueOf(payload);
    }

    /** getMessage, as the playback model names an SD card change's detail. */
    public String getDetail() {
        return getMessage();
    }

    /** getMessage, as the playback model names what put the camera to sleep. */
    public String getSleepSource() {
        return getMessage();
    }

    /** The category, as the PIR model names it. */
    public DpCategory getDpType() {
        return category;
    }

    /** getSenderId, as the PIR model names it. */
    public int getOwnerHash() {
        return senderId;
    }

    public DpKind getKind() {
        return kind;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** A PIR change's state: the status. */
    public int getPirState() {
        return status;
    }
}
