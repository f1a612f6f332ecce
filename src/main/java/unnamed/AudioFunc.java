/*
 * Describes one camera setting row: its type name is that of CameraDataType.AUDIO, its label is
 * the motion setting string, and it is offered only when supports() answers true for motion_switch
 * on the given camera.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The motion detection row (motion_switch), opening the motion detection page. */
public class AudioFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public AudioFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.AUDIO.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_motion;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "motion_switch");
    }
}
