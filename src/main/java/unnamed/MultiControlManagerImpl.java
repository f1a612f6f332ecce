/*
 * Answers a device's data point names from the device bean held by the SDK's data instance. Each
 * schema entry becomes a DeviceDpInfoBean with its id, code and display name, and the whole list
 * goes to the callback once.
 */
package unnamed;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager;
import com.calverex.smart.device.multicontrol.bean.DeviceDpInfoBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * The multi-control manager DeviceBusinessDataManager hands out.
 */
public class MultiControlManagerImpl implements IDeviceMultiControlManager {

    /**
     * From the device's schema as the SDK holds it: a name the user gave a data point comes before
     * the schema's own.
     */
    @Override
    public void getDeviceDpI18N(String devId, long spaceId, IThingResultCallback<ArrayList<DeviceDpInfoBean>> callback) {
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        // With no device or no schema there is nothing to list, so the callback gets an error and
        // onSuccess is not called.
        if (device == null || device.getSchemaMap() == null) {
            callback.onError("DEVICE_NOT_FOUND", devId);
            return;
        }
        Map<String, String> names = device.getDpName();
        ArrayList<DeviceDpInfoBean> dps = new ArrayList<>();
        // The list follows the order of the schema map's values.
        for (SchemaBean schema : device.getSchemaMap().values()) {
            DeviceDpInfoBean dp = new DeviceDpInfoBean();
            dp.setDpId(schema.id);
            dp.setCode(schema.code);
            String name = names == null ? null : names.get(schema.id);
            // A null or empty user name falls back to the schema's name; for example, dpName {"1":
            // ""} leaves point 1 with its schema name.
            dp.setName(name == null || name.isEmpty() ? schema.name : name);
            dps.add(dp);
        }
        callback.onSuccess(dps);
    }
}
