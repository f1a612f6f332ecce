/*
 * Checks and requests the runtime permissions needed for Bluetooth and location work, choosing the
 * set by device API level and, at API 36 and above, by the app's target SDK as well. Each request
 * method builds a permission array and hands it to showPermissionDialog, which configures a
 * PermissionDialog, records it in currentRequest and shows it. The plain variants wrap the
 * activity in ActivityPermissionCallback, whose onResult forwards the grant results to the
 * activity's onRequestPermissionsResult under the caller's request code. The ...With variants
 * accept any listener instead.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 权限申请工具类
 */
public class PermissionRequester {

    /**
     * Weak reference to the most recently shown dialog, replaced on every request, so it does not
     * keep the dialog alive. It is null before the first request, and its referent may already be
     * cleared.
     */
    public static WeakReference<PermissionDialog> currentRequest;

    public static boolean hasBluetoothPermissions(Activity activity) {
        // At API 30 and below this returns true without checking anything, because BLUETOOTH_SCAN,
        // BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT are runtime permissions only from API 31.
        if (Build.VERSION.SDK_INT > 30) {
            boolean hasBluetoothPermissions = PermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
                    && PermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH_ADVERTISE)
                    && PermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH_CONNECT);

            // NEARBY_WIFI_DEVICES is also required only when both the device API and the app's
            // target SDK are 36 or higher; for example, an API 36 device with target 35 checks
            // just the three Bluetooth permissions.
            if (Build.VERSION.SDK_INT >= 36 && activity.getApplicationInfo().targetSdkVersion >= 36) {
                return hasBluetoothPermissions
                        && PermissionUtils.hasPermission(activity, Manifest.permission.NEARBY_WIFI_DEVICES);
            }

            return hasBluetoothPermissions;
        }

        return true;
    }

    public static boolean hasLocationPermission(Activity activity) {
        // From API 31, fine location is required; at API 30 and below, coarse location is enough.
        if (Build.VERSION.SDK_INT > 30) {
            return PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        return PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasNearbyWifiPermission(Activity activity) {
        // Returns true unless both the device API and the target SDK are at least 36; in that case
        // it also requires all three Bluetooth permissions, not just NEARBY_WIFI_DEVICES.
        if (Build.VERSION.SDK_INT < 36
                || activity.getApplicationInfo().targetSdkVersion < 36) {
            return true;
        }

        return PermissionUtils.hasPermission(activity, Manifest.permission.NEARBY_WIFI_DEVICES)
                && PermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
                && PermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH_ADVERTISE)
                && PermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH_CONNECT);
    }


    public static boolean isBleReady(Activity activity) {
        // BluetoothChecker.check is consulted only when DeviceIdUtils.isAvailable is true, because
        // of the short-circuit &&.
        return DeviceIdUtils.isAvailable(activity) && BluetoothChecker.check(activity);
    }

    public static void requestLocationAndBluetooth(Activity activity,
                                                   String title,
                                                   boolean showGoSettings,
                                                   int requestCode,
                                                   PermissionUIDismissListener dismissListener,
                                                   LimitTimeCallBack timeCallBack) {
        // Default route: results return to the activity through ActivityPermissionCallback under
        // the same request code.
        requestLocationAndBluetoothWith(activity, title, showGoSettings, requestCode, dismissListener,
                timeCallBack, new ActivityPermissionCallback(activity, requestCode));
    }

    public static void requestLocationAndBluetoothWith(Activity activity,
                                                       String title,
                                                       boolean showGoSettings,
                                                       int requestCode,
                                                       PermissionUIDismissListener dismissListener,
                                                       LimitTimeCallBack timeCallBack,
                                                       PermissionUIListener permissionListener) {
        // A null activity turns the call into a no-op, with no dialog and no callback.
        if (activity == null) return;

        String[] permissions = null;
        // Permission sets by level. Up to API 30 the set is fine location only. API 31 and 32 add
        // coarse location and the three Bluetooth permissions. API 33 and above add
        // POST_NOTIFICATIONS, and NEARBY_WIFI_DEVICES is added as well only when the target SDK is
        // also 36 or higher.
        if (Build.VERSION.SDK_INT <= 30) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        } else if (Build.VERSION.SDK_INT < 33) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        } else if (Build.VERSION.SDK_INT >= 36
                && activity.getApplicationInfo().targetSdkVersion >= 36) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.NEARBY_WIFI_DEVICES,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        }

        showPermissionDialog(permissions, activity, title, showGoSettings, requestCode, dismissListener,
                timeCallBack, permissionListener);
    }

    public static void requestBluetooth(Activity activity,
                                        String title,
                                        boolean showGoSettings,
                                        int requestCode,
                                        PermissionUIDismissListener dismissListener,
                                        LimitTimeCallBack timeCallback) {
        requestBluetoothWith(activity, title, showGoSettings, requestCode, dismissListener, timeCallback,
                new ActivityPermissionCallback(activity, requestCode));
    }

    public static void requestBluetoothWith(Activity activity,
                                            String title,
                                            boolean showGoSettings,
                                            int requestCode,
                                            PermissionUIDismissListener dismissListener,
                                            LimitTimeCallBack timeCallback,
                                            PermissionUIListener permissionListener) {
        if (activity == null) return;

        String[] permissions = null;

        // Asks for the three Bluetooth permissions, plus NEARBY_WIFI_DEVICES when both the device
        // and the target SDK are 36 or higher; no branch depends on lower API levels, so the same
        // array is used at every level below 36.
        if (Build.VERSION.SDK_INT >= 36
                && activity.getApplicationInfo().targetSdkVersion >= 36) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.NEARBY_WIFI_DEVICES,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
            };

        }

        showPermissionDialog(permissions, activity, title, showGoSettings, requestCode, dismissListener,
                timeCallback, permissionListener);
    }

    private static void showPermissionDialog(String[] permissions, Activity activity,
                                             String title,
                                             boolean showGoSettings,
                                             int requestCode,
                                             PermissionUIDismissListener dismissListener,
                                             LimitTimeCallBack timeCallBack,
                                             PermissionUIListener permissionListener) {
        if (activity == null) return;
        PermissionDialog.PermissionDialogBuilder builder = new PermissionDialog.PermissionDialogBuilder(activity)
                .setPermissions(permissions)
                .setPermissionListener(permissionListener)
                .setDismissListener(dismissListener);
        // The title, the go-to-settings flag and the time-limit callback are applied only for a
        // non-empty title; with a null or empty title, neither showGoSettings nor timeCallBack
        // reaches the builder.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title, showGoSettings);
            builder.setLimitTimeCallBack(timeCallBack);
        }
        PermissionDialog dialog = builder.build();
        // Each call overwrites the previous reference, and it is set before show() so it already
        // points at this dialog while it is visible.
        currentRequest = new WeakReference<>(dialog);
        dialog.show();
    }

    /**
     * 转发权限申请结果给Activity
     */
    private static void forwardPermissionResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults) {
        // Delivers the custom dialog's results to the activity's own onRequestPermissionsResult,
        // the same handler a system permission request would reach.
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 自定义权限申请的回调接口转接器，当Activity传进来后，使用这个类
     */
    public static class ActivityPermissionCallback implements PermissionUIListener {

        private final Activity activity;

        private final int requestCode;

        public ActivityPermissionCallback(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        /**
         * Denial and grant are not acted on here; the activity learns the outcome only through
         * onResult.
         */
        @Override
        public void onDenied(List<String> permissionList, boolean showGoSettings) {

        }

        @Override
        public void onGranted(List<String> permissionList) {

        }

        @Override
        public void onResult(String[] permissions, int[] grantResults) {
            PermissionRequester.forwardPermissionResult(activity, requestCode, permissions, grantResults);
        }
    }
}
