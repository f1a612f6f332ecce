package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The base station's detection row (the manager's V). */
public class ExposureFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public ExposureFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.EXPOSURE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_detection;
    }

    @Override
    public boolean isSupport() {
        return camera != null && camera.V();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
