/*
 * A settings row whose availability is the authorized flag: setAuthorized() stores the flag and
 * isSupport() returns it. The row's name and type key come from fixed resources.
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

/** The base station authorisation row, offered once the cloud says the camera is authorised. */
public class IpcStationAuthFunc extends DevFunc {
    private boolean authorized;

    public IpcStationAuthFunc(int msgClick) {
        super(msgClick);
    }

    public void setAuthorized(Boolean authorized) {
        // Boolean.TRUE.equals turns both null and false into false, so the row stays hidden until
        // a definite true arrives.
        this.authorized = Boolean.TRUE.equals(authorized);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.IPC_STATION_AUTH.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_station_auth;
    }

    @Override
    public boolean isSupport() {
        return authorized;
    }
}
