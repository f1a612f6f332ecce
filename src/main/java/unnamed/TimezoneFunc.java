/*
 * A camera setting row whose data type is TIMEZONE but whose label is the scenes string; msgClick
 * is passed straight to DevFunc.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The row of the scenes the camera takes part in. */
public class TimezoneFunc extends DevFunc {
    public TimezoneFunc(int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.TIMEZONE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_scenes;
    }
}
