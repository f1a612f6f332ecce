/*
 * Offers the object-outline row, listed when supports reports that the camera has
 * ipc_object_outline. Unlike the recorder rows, its constructor takes the camera first and
 * msgClick second.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The object outline row (ipc_object_outline). */
public class ObjectFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public ObjectFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.OBJECT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_object_outline;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "ipc_object_outline");
    }
}
