/*
 * A device setting entry tied to the VOICE_ALARM data type. It is labelled with the collision
 * alert string, and it is offered only when the base class's supports check finds the
 * ipc_collision_alert code on this camera.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The collision alert row (ipc_collision_alert), opening its page. */
public class VoiceAlarmFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public VoiceAlarmFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.VOICE_ALARM.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_collision_alert;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "ipc_collision_alert");
    }
}
