package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The ONVIF row (onvif_switch), opening the ONVIF page. */
public class ChimeFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public ChimeFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.CHIME.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_onvif;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "onvif_switch");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
