/*
 * A camera settings row filed under the ZOOM type name with the zoom label. It is offered only
 * when the base class's supports check passes for the camera's ipc_magnification point.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The zoom row (ipc_magnification). */
public class ZoomFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    /**
     * msgClick goes to the base class; the camera is kept only for the support check in isSupport.
     */
    public ZoomFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.ZOOM.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_zoom;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "ipc_magnification");
    }
}
