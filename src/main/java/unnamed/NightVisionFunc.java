package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The night vision row (basic_nightvision), opening its mode page. */
public class NightVisionFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public NightVisionFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.NIGHT_VISION.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_night_vision;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "basic_nightvision");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
