/*
 * Describes the cloud storage entry of the camera settings list: a fixed id, the VALUE_ADD type
 * name and a string resource for its label, with the click message handed to DevFunc through
 * msgClick.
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

/** The cloud storage row of the value-added services (FuncVideoCloudStore); a tap opens the cloud storage page. */
public class ValueAddFunc extends DevFunc {
    public ValueAddFunc(int msgClick, IThingMqttCameraDeviceManager camera, boolean traffic4g) {
        super(msgClick);
    }

    @Override
    public String getId() {
        return "FuncVideoCloudStore";
    }

    @Override
    public String dynamicTypeName() {
        // The type name comes from CameraDataType.VALUE_ADD, so it follows that constant.
        return CameraDataType.VALUE_ADD.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_cloud_storage;
    }
}
