package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The camera's web link row (offered by the model only when the link can open: UrlOpener). */
public class LinkFunc extends DevFunc {
    public LinkFunc(int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.LINK.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_link;
    }
}
