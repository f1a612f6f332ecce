package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The watermark row; no line gives its data point, so no camera offers it. */
public class WatermarkFunc extends DevFunc {
    public WatermarkFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.WATERMARK.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
