package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/**
 * The night mode row (CameraDataType.NIGHT_MODE); the settings page gives it message 1414, which opens
 * the doorbell's remote unlock page. No line gives its data point, so no camera offers it.
 */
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
