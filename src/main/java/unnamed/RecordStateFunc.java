package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The recording settings' recording state row, with the cloud's record flag (a tap tells the page its message). No line names its data point or title: no camera has it, so it shows no row. */
public class RecordStateFunc extends DevFunc {

    private boolean recordEnabled;

    public RecordStateFunc(int msgClick, IThingMqttCameraDeviceManager camera, boolean recordEnabled) {
        super(msgClick);
        this.recordEnabled = recordEnabled;
    }

    /** The cloud's record flag of the camera (CameraRecordSettingModel's query). */
    public void setRecordEnabled(boolean recordEnabled) {
        this.recordEnabled = recordEnabled;
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
