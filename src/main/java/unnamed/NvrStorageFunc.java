/*
 * Offers the recorder's storage row, listed only when supports reports that the camera has
 * sd_status. Its type name comes from CameraDataType.NVR_STORAGE, its label from
 * ipc_setting_nvr_storage, and msgClick is passed to DevFunc as the message sent for a tap.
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

/** The recorder's storage row (sd_status); a tap asks to format it. */
public class NvrStorageFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    public NvrStorageFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.NVR_STORAGE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_nvr_storage;
    }

    @Override
    public boolean isSupport() {
        // The storage row depends on the same sd_status key that an SD card report uses.
        return supports(camera, "sd_status");
    }
}
