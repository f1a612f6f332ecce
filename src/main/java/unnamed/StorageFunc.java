/*
 * A settings row for a base station's storage; the row exists only when the camera supports
 * sd_status. The static isStorageVisible and the instance isSupport apply the same check, the
 * first to any manager and the second to the camera this row was built with.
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

/** A base station's storage row (sd_status), opening the station's storage page. */
public class StorageFunc extends DevFunc {
    /**
     * The camera whose support decides whether this row is shown.
     */
    private final IThingMqttCameraDeviceManager camera;

    public StorageFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    /** The storage section shows when the station has a storage card. */
    public static boolean isStorageVisible(IThingMqttCameraDeviceManager camera) {
        return supports(camera, "sd_status");
    }

    @Override
    public String dynamicTypeName() {
        // The row's type name comes from CameraDataType.STORAGE.
        return CameraDataType.STORAGE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_storage_manage;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "sd_status");
    }
}
