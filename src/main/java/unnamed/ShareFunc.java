/*
 * Supplies the settings row for removing a shared camera. The row's type name comes from
 * CameraDataType.SHARE and its label from ipc_setting_remove_shared, and the click message id is
 * passed through to DevFunc.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** A shared camera's removal row (the camera leaves this account). */
public class ShareFunc extends DevFunc {
    public ShareFunc(int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.SHARE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_remove_shared;
    }
}
