/*
 * Settings row for the camera's siren: msgClick goes to DevFunc as the row's click message, and
 * support is decided by supports for this camera and the code siren_switch.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The siren row (siren_switch), opening its page. */
public class SirenFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public SirenFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.SIREN.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_siren;
    }

    @Override
    public boolean isSupport() {
        // This is the same code that SirenAdjustPresenter's model reads for the siren's state.
        return supports(camera, "siren_switch");
    }
}
