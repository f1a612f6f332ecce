package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The base station's anti-flicker row (the manager's K), opening the station's doorbell settings page. */
public class FlickerFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public FlickerFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.FLICKER.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_station_doorbell;
    }

    @Override
    public boolean isSupport() {
        return camera != null && camera.K();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
