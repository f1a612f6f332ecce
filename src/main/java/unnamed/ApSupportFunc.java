/*
 * Describes the AP mode row: a DevFunc whose type name comes from CameraDataType.AP_SUPPORT, whose
 * label is a string resource, and whose support flag is set at construction and can be replaced
 * later.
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

/** The AP (hotspot) mode row, offered when the camera supports AP mode; a tap opens the AP page. */
public class ApSupportFunc extends DevFunc {
    /**
     * Read by isSupport on each call, so a change made through setSupport shows in the next
     * answer.
     */
    private boolean support;

    public ApSupportFunc(int msgClick, boolean support) {
        super(msgClick);
        this.support = support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    @Override
    public String dynamicTypeName() {
        // Ties the row to the AP_SUPPORT type's name.
        return CameraDataType.AP_SUPPORT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ap;
    }

    @Override
    public boolean isSupport() {
        return support;
    }
}
