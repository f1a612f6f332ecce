/*
 * Binds the cry detection switch to its data point code for the shared switch logic, and labels
 * the row from a string resource.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The motion detection page's cry detection switch (cry_detection_switch). */
public class CryDetectionFunc extends DpSwitchFunc {

    public CryDetectionFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager) {
        super(msgSuccess, msgError, manager, "cry_detection_switch");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_cry_detection;
    }
}
