package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The row of the camera's information (id, IP, time zone: the device information page). */
public class DeviceIdFunc extends DevFunc {
    public DeviceIdFunc(int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.DEVICE_ID.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_device_info;
    }
}
