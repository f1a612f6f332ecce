package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The motion detection page's object outline switch; ipc_object_outline is the smart frame's enum there, and no line gives this switch's data point, so no camera offers it. */
public class ObjectOutlineFunc extends DevFunc {

    public ObjectOutlineFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager) {
        super(0);
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_ObjectOutlineFunc";
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
