package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The recording settings' event recording row (a tap tells the page its message). No line names its data point or title: no camera has it, so it shows no row. */
public class EventRecordFunc extends DevFunc {

    public EventRecordFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
