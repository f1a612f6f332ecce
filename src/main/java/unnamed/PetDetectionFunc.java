/*
 * A camera switch on the pet_detection data point; DpSwitchFunc gets the messages and device
 * manager, and this class adds only its display name.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The motion detection page's pet detection switch (pet_detection). */
public class PetDetectionFunc extends DpSwitchFunc {

    public PetDetectionFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager) {
        super(msgSuccess, msgError, manager, "pet_detection");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_pet_detection;
    }
}
