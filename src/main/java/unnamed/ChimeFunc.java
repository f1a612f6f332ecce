/*
 * dynamicTypeName comes from CameraDataType.CHIME, while the label and the support check are
 * ONVIF's. isSupport holds only when DevFunc's supports finds onvif_switch on the camera.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The ONVIF row (onvif_switch), opening the ONVIF page. */
public class ChimeFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public ChimeFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        // msgClick is kept by DevFunc.
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.CHIME.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_onvif;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "onvif_switch");
    }
}
