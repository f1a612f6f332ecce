/*
 * Offers the recorder's password-reset row in the settings list. The row is listed only when
 * supports reports that the camera has nvr_pwd_reset. Its type name comes from
 * CameraDataType.NVR_CHANNEL, and msgClick is passed to DevFunc as the message sent for a tap.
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

/** The recorder's password reset row (nvr_pwd_reset), offered when the recorder has it. */
public class NvrChannelFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public NvrChannelFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.NVR_CHANNEL.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_nvr_password;
    }

    @Override
    public boolean isSupport() {
        // This row is gated on the nvr_pwd_reset feature key, not on anything about channels.
        return supports(camera, "nvr_pwd_reset");
    }
}
