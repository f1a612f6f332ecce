package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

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

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
