/*
 * Returns, in the home's own list order, those devices whose ids are among the given ids; a device
 * appears once even when its id is given twice.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** The devices of a home among the given gateway ids (the targets a migration may move to). */
public class SubDeviceHelper {
    private Context context;

    public SubDeviceHelper(Context context) {
        this.context = context;
    }

    public List<DeviceBean> getSubDevices(long homeId, List<String> gatewayIds) {
        List<DeviceBean> result = new ArrayList<>();
        // Null ids give an empty list, so the result is never null.
        if (gatewayIds == null) {
            return result;
        }
        // A home with no device list also leaves the result empty.
        List<DeviceBean> devices = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        if (devices != null) {
            for (DeviceBean bean : devices) {
                if (gatewayIds.contains(bean.getDevId())) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    public void onDestroy() {
        // The context is dropped here, so the helper should not be used after onDestroy.
        context = null;
    }
}
