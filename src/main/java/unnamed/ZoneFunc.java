package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The screen row (screen_off_time), opening the screen settings page. */
public class ZoneFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public ZoneFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.ZONE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "screen_off_time");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
