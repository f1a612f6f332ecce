package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The doorbell's remote unlock row; no line gives its data point, so no camera offers it. */
public class NightModeFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public NightModeFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.NIGHT_MODE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_remote_unlock;
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
