/*
 * Checks whether the app holds the runtime permissions for Bluetooth scanning and connecting:
 * below Android 12 (S) fine location alone, from Android 12 on both the scan and the connect
 * permission.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.calverex.smart.sdk.ThingSdk;

/** Whether the app may scan for and connect to Bluetooth devices on this Android version. */
public final class BluetoothPermissionUtil {

    private BluetoothPermissionUtil() {
    }

    public static boolean check() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return granted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return granted(Manifest.permission.BLUETOOTH_SCAN) && granted(Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static boolean granted(String permission) {
        // Checked against the SDK's application context, so callers pass no context.
        return ContextCompat.checkSelfPermission(ThingSdk.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
