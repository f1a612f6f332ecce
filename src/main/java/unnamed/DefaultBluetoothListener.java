/*
 * Logs each Bluetooth device callback at info level under one tag and does nothing else with the
 * data.
 */
package unnamed;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The app's own listener on the Bluetooth devices: logs what they report. */
public class DefaultBluetoothListener implements ThingCombineDeviceUpdateListener {

    private static final String TAG = "DefaultBluetoothListener";

    @Override
    public void onDeviceUpdate(DeviceBean deviceBean) {
        // A null bean logs "null" as its id instead of throwing.
        L.i(TAG, "onDeviceUpdate " + (deviceBean == null ? null : deviceBean.getDevId()));
    }

    @Override
    public void onHomeDevicesUpdate(long homeId, List<DeviceBean> beanList) {
        // A null list logs size=0, so a missing list and an empty one read the same.
        L.i(TAG, "onHomeDevicesUpdate " + homeId + " size=" + (beanList == null ? 0 : beanList.size()));
    }

    @Override
    public void onDeviceRemoved(String devId) {
        // The id is logged as given, null included.
        L.i(TAG, "onDeviceRemoved " + devId);
    }
}
