/*
 * A camera settings row for face detection, typed by CameraDataType.FACE_DETECT and named by
 * ipc_setting_face_detect. Whether it shows is left to DevFunc's supports check for the
 * ipc_face_detection code.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The face detection row (ipc_face_detection). */
public class FaceDetectFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public FaceDetectFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.FACE_DETECT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_face_detect;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "ipc_face_detection");
    }
}
