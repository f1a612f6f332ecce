package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The recording settings' recording time row. No line names its data point or title: no camera has it, so it shows no row. */
public class RecordTimeFunc extends DevFunc {

    public RecordTimeFunc(IThingMqttCameraDeviceManager camera) {
        super(0);
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
