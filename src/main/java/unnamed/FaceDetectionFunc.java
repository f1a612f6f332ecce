package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The motion detection page's face detection switch (ipc_face_detection); the page lists it again on the camera's report. */
public class FaceDetectionFunc extends DpSwitchFunc {

    public FaceDetectionFunc(IThingMqttCameraDeviceManager manager) {
        super(0, 0, manager, "ipc_face_detection");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_face_detection;
    }
}
