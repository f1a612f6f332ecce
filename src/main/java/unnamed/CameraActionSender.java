package unnamed;

import com.calverex.smart.sdk.ThingSdk;

import java.util.Map;

/** Posts a camera action on the SDK's event bus, where the camera's pages and models hear it. */
public final class CameraActionSender {
    private CameraActionSender() {
    }

    public static void send(String devId, CameraDpAction.ActionType type, CameraDpAction.SubAction subAction,
                            Map<String, String> data, int senderHash) {
        ThingSdk.getEventBus().post(new CameraDpAction(devId, type, subAction, data, senderHash));
    }
}
