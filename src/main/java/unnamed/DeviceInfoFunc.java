/*
 * A camera setting row that DevFunc's machinery shows using this class's type name and title
 * string.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;

/** A base station's information row (its name and whether it is online). */
public class DeviceInfoFunc extends DevFunc {
    public DeviceInfoFunc(IThingMqttCameraDeviceManager camera) {
        // Passes 0 to DevFunc's constructor.
        super(0);
    }

    @Override
    public String dynamicTypeName() {
        // The type name comes from CameraDataType.DEVICE_INFO.
        return CameraDataType.DEVICE_INFO.getName();
    }

    @Override
    public int getNameResId() {
        // The title is the station info string.
        return R.string.ipc_setting_station_info;
    }
}
