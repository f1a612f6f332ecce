/*
 * A camera settings row for face recognition, typed by CameraDataType.FACE and named by
 * ipc_setting_face_recognition; its click message goes to DevFunc.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;

/** The face recognition row (the camera's face detection, ipc_face_detection), opening its page. */
public class FaceFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public FaceFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.FACE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_face_recognition;
    }

    /**
     * This asks supports with the same ipc_face_detection code as FaceDetectFunc, so for one
     * camera both rows depend on the same check.
     */
    @Override
    public boolean isSupport() {
        return supports(camera, "ipc_face_detection");
    }
}
