package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/**
 * The preset point row (CameraDataType.PRESET); the settings page gives it message 1331, which opens
 * the doorbell messages page. No line gives its data point, so no camera offers it.
 */
public class PresetFunc extends DevFunc {
    public PresetFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.PRESET.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
