package unnamed;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/**
 * The motion detection page's sensitivity (motion_sensitivity): low "0", medium "1", high "2", as the
 * sensitivity page names them; the page lists it again on the camera's report.
 */
public class MotionSensitivityFunc extends DpCheckFunc {

    public MotionSensitivityFunc(IThingMqttCameraDeviceManager manager) {
        super(0, 0, manager, "motion_sensitivity");
    }

    @Override
    protected String label(Context context, String value) {
        switch (value) {
            case "0":
                return context.getString(R.string.ipc_motion_sensitivity_low);
            case "1":
                return context.getString(R.string.ipc_motion_sensitivity_middle);
            case "2":
                return context.getString(R.string.ipc_motion_sensitivity_high);
            default:
                return value;
        }
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_sensitivity_title;
    }
}
