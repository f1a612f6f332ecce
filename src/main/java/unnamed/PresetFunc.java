package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The doorbell messages row; no line gives its data point, so no camera offers it. */
public class PresetFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public PresetFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.PRESET.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_doorbell_message;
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
