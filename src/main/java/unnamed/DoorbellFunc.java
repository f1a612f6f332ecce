package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/**
 * The doorbell row (CameraDataType.DOORBELL), offered where the camera has ipc_doorbell; the settings
 * page gives it message 1114, which opens the preset point page.
 */
public class DoorbellFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public DoorbellFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.DOORBELL.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_doorbell;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "ipc_doorbell");
    }
}
