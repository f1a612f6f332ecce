package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The rotation row; no line gives its data point, so no camera offers it. */
public class RotateFunc extends DevFunc {
    public RotateFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.ROTATE.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
