package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The display adjustment row; no line gives its data point, so no camera offers it. */
public class MotionDetectFunc extends DevFunc {
    public MotionDetectFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.MOTION_DETECT.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
