package unnamed;

import android.text.TextUtils;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.example.smarthome.R;

import java.util.ArrayList;

/** The recording mode row (a tap opens the recording settings page), offered when the camera has a recording mode. */
public class RecordModeFunc extends DevFunc {
    /** The recording settings page's record mode row: its tap opens the record mode page. */
    public static final int MSG_RECORD_MODE_PAGE = 121;

    private final boolean supported;

    /** The recording settings page's row: offered while the camera has record_mode. */
    public RecordModeFunc(IThingMqttCameraDeviceManager camera) {
        this(MSG_RECORD_MODE_PAGE, supports(camera, "record_mode"));
    }

    public RecordModeFunc(int msgClick, boolean supported) {
        super(msgClick);
        this.supported = supported;
    }

    /** The camera (or, behind a gateway, the gateway) has the record_mode data point. */
    public static boolean isRecordSupported(String devId, IThingMqttCameraDeviceManager camera, IThingMqttCameraDeviceManager gateway) {
        return supports(camera, "record_mode") || supports(gateway, "record_mode");
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.RECORD_MODE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_record_mode;
    }

    @Override
    public boolean isSupport() {
        return supported;
    }
}
