package unnamed;

import java.util.Map;

/**
 * An action about a camera posted on the SDK's event bus: which camera, what is asked, its data
 * and the sender (its identity hash, so a sender can tell its own action from another's).
 */
public class CameraDpAction {
    /** What the action asks. */
    public enum ActionType {
        /** Remove a camera message (data: previewType, msgId). */
        DELETE_MESSAGE,
        /** A base station's storage (SD card) state changed (the recording settings show themselves again; no line posts it). */
        STATION_SD_STATUS
    }

    /** A finer kind of the action, where it has one. */
    public enum SubAction {
        NONE
    }

    private final String devId;
    private final ActionType actionType;
    private final SubAction subAction;
    private final Map<String, String> data;
    private final int senderHash;

    public CameraDpAction(String devId, ActionType actionType, SubAction subAction, Map<String, String> data, int senderHash) {
        this.devId = devId;
        this.actionType = actionType;
        this.subAction = subAction;
        this.data = data;
        this.senderHash = senderHash;
    }

    public ActionType actionType() {
        return actionType;
    }
}
