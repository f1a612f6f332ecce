/*
 * Builds the night vision settings row on DevFunc, taking its type name from CameraDataType and
 * its label from a string resource.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The night vision row (basic_nightvision), opening its mode page. */
public class NightVisionFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public NightVisionFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.NIGHT_VISION.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_night_vision;
    }

    @Override
    public boolean isSupport() {
        // The row shows only if DevFunc's supports check finds the basic_nightvision data point on
        // the camera held since construction.
        return supports(camera, "basic_nightvision");
    }
}
