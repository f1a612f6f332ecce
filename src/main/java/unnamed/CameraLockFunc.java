package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The base station's cloud disk row; no line gives its data point, so no station offers it. */
public class CameraLockFunc extends DevFunc {
    public CameraLockFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.CAMERA_LOCK.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
