package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The doorbell messages row; no line gives its data point, so no camera offers it. */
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
