package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The motion detection page's scheduled detection switch (motion_timer_switch); the page lists it again on the camera's report. */
public class MotionTimerFunc extends DpSwitchFunc {

    public MotionTimerFunc(IThingMqttCameraDeviceManager manager) {
        super(0, 0, manager, "motion_timer_switch");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_timer;
    }
}
