package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The motion detection page's tracking row; its motion_tracking switch is PtzMotionTrackingFunc's (the pan-tilt helper), so this one is never offered. */
public class MotionTrackingFunc extends DevFunc {

    public MotionTrackingFunc(IThingMqttCameraDeviceManager manager) {
        super(0);
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_MotionTrackingFunc";
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
