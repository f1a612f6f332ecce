package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The sound detection sensitivity (decibel_sensitivity): a row a value of the camera's range. */
public class DecibelSensitivityFunc extends DpCheckFunc {

    public DecibelSensitivityFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager) {
        super(msgSuccess, msgError, manager, "decibel_sensitivity");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_decibel_sensitivity;
    }
}
