package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The recording settings' local recording switch (record_switch), sent to the camera when switched. */
public class RecordSwitchFunc extends AutoSirenFunc {

    public RecordSwitchFunc(IThingMqttCameraDeviceManager camera) {
        super(camera, R.string.ipc_setting_local_record, "record_switch", CameraDataType.RECORD.getName());
    }
}
