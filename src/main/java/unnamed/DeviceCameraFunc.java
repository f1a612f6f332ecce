package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.old.panelmore.func.ICameraFunc;

/** A setting of the old settings stack that reads and sets the camera's data points through its device manager. */
public abstract class DeviceCameraFunc implements ICameraFunc {
    protected final IThingMqttCameraDeviceManager manager;

    public DeviceCameraFunc(IThingMqttCameraDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
