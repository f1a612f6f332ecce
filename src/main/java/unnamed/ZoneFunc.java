/*
 * A camera settings row filed under the ZONE type name and labelled with the screen settings
 * string. It is offered only when the base class's supports check passes for the screen_off_time
 * point on the given camera.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The screen row (screen_off_time), opening the screen settings page. */
public class ZoneFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    /**
     * msgClick goes to the base class; the camera is kept only for the support check.
     */
    public ZoneFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.ZONE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "screen_off_time");
    }
}
