package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The motion detection page's interval row; the interval (motion_interval) is AlarmIntervalItem's, so this one is never offered. */
public class MotionIntervalFunc extends DevFunc {

    public MotionIntervalFunc(IThingMqttCameraDeviceManager manager) {
        super(0);
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_MotionIntervalFunc";
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
