/*
 * The motion detection page's human filter row: a DpSwitchFunc fixed to the humanoid_filter key,
 * which only adds its label.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The motion detection page's human filter switch (humanoid_filter). */
public class HumanoidFilterFunc extends DpSwitchFunc {

    public HumanoidFilterFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager) {
        // The same key HumanDetectFunc switches.
        super(msgSuccess, msgError, manager, "humanoid_filter");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_humanoid_filter;
    }
}
