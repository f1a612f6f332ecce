package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The storage card row (sd_status). */
public class SdCardFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public SdCardFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.SD_CARD.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_sd_card;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "sd_status");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
