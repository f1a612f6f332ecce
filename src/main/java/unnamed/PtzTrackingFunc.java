package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The motion detection page's pan-tilt tracking row; no line gives its data point, so no camera offers it. */
public class PtzTrackingFunc extends DevFunc {

    public PtzTrackingFunc(int msgClick, IThingMqttCameraDeviceManager manager) {
        super(msgClick);
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_PtzTrackingFunc";
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
