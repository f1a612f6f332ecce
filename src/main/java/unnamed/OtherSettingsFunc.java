/*
 * A camera settings row of the OTHER_SETTINGS dynamic type, labelled with the ipc_setting_feedback
 * string; its click message goes to DevFunc unchanged.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The feedback row (the help centre's feedback page). */
public class OtherSettingsFunc extends DevFunc {
    public OtherSettingsFunc(int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.OTHER_SETTINGS.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_feedback;
    }
}
