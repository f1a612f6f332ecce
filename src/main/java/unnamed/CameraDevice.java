package unnamed;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

/**
 * A settings model's handle on one camera's P2P session (the camera SDK's player for the device),
 * released, i.e. disconnected, when the model goes.
 */
public class CameraDevice {

    private IThingSmartCameraP2P<Object> cameraP2P;

    private CameraDevice(IThingSmartCameraP2P<Object> cameraP2P) {
        this.cameraP2P = cameraP2P;
    }

    public static CameraDevice create(String devId) {
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        IThingSmartCameraP2P<Object> p2p = core == null ? null : core.createCameraP2P(devId);
        return new CameraDevice(p2p);
    }

    /** The settings model's progress ends (this handle shows none of its own while the model loads). */
    public void dismiss(android.content.Context context) {
    }

    public void release() {
        if (cameraP2P != null) {
            cameraP2P.disconnect(null);
            cameraP2P = null;
        }
    }
}
