/*
 * A camera settings row keyed by the FIRMWARE entry of CameraDataType but titled with the Wi-Fi
 * setting string; its click message id goes to DevFunc.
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

/** The row of the camera's network (its Wi-Fi: a tap opens the Wi-Fi switch page). */
public class FirmwareFunc extends DevFunc {
    public FirmwareFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        // The type name and the title are picked on their own, so the row is found under FIRMWARE
        // even though it reads as Wi-Fi.
        return CameraDataType.FIRMWARE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_wifi;
    }
}
