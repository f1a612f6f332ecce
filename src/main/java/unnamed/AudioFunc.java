package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The motion detection row (motion_switch), opening the motion detection page. */
public class AudioFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public AudioFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.AUDIO.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_motion;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "motion_switch");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
