/*
 * A camera settings row for the floodlight: it gives its dynamic type name and title string, and
 * reports itself supported only when the camera manager reports the floodlight_switch point.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The floodlight row (floodlight_switch). */
public class LightFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public LightFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        // The click message code goes to the superclass unchanged.
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.LIGHT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_light;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "floodlight_switch");
    }
}
