/*
 * A camera setting row whose type name and title come from the call-mode constants. It is offered
 * only when the phone-side preferences of this camera hold callmode_count equal to 2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;

/** The talk mode row, offered for a camera that talks both ways (two talk modes kept on the phone, "callmode_count"). */
public class CallModeFunc extends DevFunc {
    /**
     * Used only to open this camera's preferences in isSupport.
     */
    private final String devId;

    public CallModeFunc(String devId, IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.devId = devId;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.CALL_MODE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_talk_mode;
    }

    @Override
    public boolean isSupport() {
        // A count that was never stored reads as -1, so the row stays hidden until exactly 2 has
        // been saved.
        return new CameraPrefs(AppContext.getContext(), devId).getInt("callmode_count", -1) == 2;
    }
}
