/*
 * A camera settings row named by ipc_setting_detection and typed by CameraDataType.EXPOSURE. It
 * shows only when a camera manager was given and its V() answers true; the click message goes to
 * DevFunc.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The base station's detection row (the manager's V). */
public class ExposureFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public ExposureFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.EXPOSURE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_detection;
    }

    @Override
    public boolean isSupport() {
        return camera != null && camera.V();
    }
}
