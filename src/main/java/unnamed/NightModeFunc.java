package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The doorbell's remote unlock row; no line gives its data point, so no camera offers it. */
public class NightModeFunc extends DevFunc {
    public NightModeFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.NIGHT_MODE.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
