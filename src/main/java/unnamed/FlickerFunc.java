/*
 * A camera settings row keyed by the FLICKER entry of CameraDataType and titled with the station
 * doorbell string, offered only when a manager was given and its K() returns true.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The base station's anti-flicker row (the manager's K), opening the station's doorbell settings page. */
public class FlickerFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public FlickerFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.FLICKER.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_station_doorbell;
    }

    @Override
    public boolean isSupport() {
        // A null manager makes the row unsupported instead of throwing.
        return camera != null && camera.K();
    }
}
