/*
 * A settings row for local recording, with its type name from CameraDataType.RECORD and its label
 * from ipc_setting_local_record. It is offered only when the camera passes the supports check for
 * record_switch, the same test the static isRecordVisible makes for the storage section.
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

/** The local recording row (record_switch), opening the storage page. */
public class RecordFunc extends DevFunc {
    /**
     * Kept so that isSupport re-runs the check on each call rather than fixing the result at
     * construction.
     */
    private final IThingMqttCameraDeviceManager camera;

    public RecordFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    /** The storage section shows when the camera records locally. */
    public static boolean isRecordVisible(IThingMqttCameraDeviceManager camera) {
        return supports(camera, "record_switch");
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.RECORD.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_local_record;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "record_switch");
    }
}
