/*
 * Decides whether a home needs a Bluetooth and location permission prompt and queues one through
 * the pop-view service when it does. It scans the home's devices, then stops early if no device
 * needs Bluetooth, if Bluetooth is not ready, or if both permissions are already held.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.home.AbsPopViewService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** Compile-only: nothing in the build calls it. */
public class HomePermissionChecker {

    public static void requestHomePermission(Activity activity, long homeId) {

        List<DeviceBean> allDevices = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        List<String> bleOfflineDevIds = new ArrayList<>();
        boolean hasMeshDevice = false;

        // A device counts as mesh when either mesh flag is set; a Bluetooth device is collected
        // only when it is not virtual and is offline over BLE.
        for (DeviceBean d : allDevices) {
            if (d.isBlueMesh() || d.isSigMesh()) {
                hasMeshDevice = true;
            }
            if (d.isBluetooth() && !d.isVirtual()
                    && !d.getCommunicationOnline(CommunicationEnum.BLE)) {
                bleOfflineDevIds.add(d.getDevId());
            }
        }

        new StringBuilder().append("requestHomePermission hasMeshDevice=").append(hasMeshDevice).append(" bleOfflineDevIds=").append(bleOfflineDevIds.size());

        // Returns when there is no mesh device and no offline BLE device, or when the requester
        // reports Bluetooth as not ready.
        if ((bleOfflineDevIds.isEmpty() && !hasMeshDevice) || !PermissionRequester.isBleReady(activity)) {
            return;
        }

        // Only prompt when one of the required permissions is still missing
        if (PermissionRequester.hasLocationPermission(activity) && PermissionRequester.hasBluetoothPermissions(activity)) {
            return;
        }

        AbsPopViewService popService = (AbsPopViewService)
                ServiceManager.getInstance().findService(AbsPopViewService.class.getName());
        // A null service lookup silently skips the prompt; the activity must be a
        // FragmentActivity, or the cast throws.
        if (popService != null) {
            popService.addPopView(new PermissionPopView((FragmentActivity) activity));
        }
    }
}
