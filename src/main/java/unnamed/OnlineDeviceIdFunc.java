/*
 * Supplies a camera setting row's dynamic type name and its firmware title resource; the click
 * message id goes to DevFunc's constructor, and the rest of the row's behaviour comes from
 * DevFunc.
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

/** The firmware row of an online camera (a tap opens the firmware update page). */
public class OnlineDeviceIdFunc extends DevFunc {
    public OnlineDeviceIdFunc(int msgClick, CameraDevice cameraDevice) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        // The type name comes from CameraDataType.ONLINE_DEVICE_ID rather than a literal, so it
        // always matches that enum entry's name.
        return CameraDataType.ONLINE_DEVICE_ID.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_firmware;
    }
}
