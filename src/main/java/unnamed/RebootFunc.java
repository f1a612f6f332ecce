/*
 * A settings row whose type name is CameraDataType.REBOOT's and whose label is ipc_setting_remove.
 * Whether it shows is fixed by the flag given when it is built, and its click message is handed to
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

/** The camera's removal row (a tap asks to remove it), offered while the row is usable. */
public class RebootFunc extends DevFunc {
    /**
     * Set once; isSupport returns it unchanged, so the row's visibility never changes for this
     * object.
     */
    private final boolean usable;

    public RebootFunc(int msgClick, boolean usable) {
        super(msgClick);
        this.usable = usable;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.REBOOT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_remove;
    }

    @Override
    public boolean isSupport() {
        return usable;
    }
}
