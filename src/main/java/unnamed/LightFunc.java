package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The floodlight row (floodlight_switch). */
public class LightFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public LightFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.LIGHT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_light;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "floodlight_switch");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
