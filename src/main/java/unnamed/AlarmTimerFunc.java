package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The motion detection page's alarm schedule row; no line gives its data point, so no camera offers it. */
public class AlarmTimerFunc extends DevFunc {

    public AlarmTimerFunc(int msgClick, IThingMqttCameraDeviceManager manager) {
        super(msgClick);
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_AlarmTimerFunc";
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
