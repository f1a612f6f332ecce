package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The row of the camera's information (id, IP, time zone: the device information page). */
public class DeviceIdFunc extends DevFunc {
    public DeviceIdFunc(int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.DEVICE_ID.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_device_info;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }
}
