package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The lens row; no line gives its data point, so no camera offers it. */
public class LensFunc extends DevFunc {
    public LensFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.LENS.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
