/*
 * Each check reads the permission state or the system location service at call time; nothing is
 * cached. isLocationAvailable requires both, and isLocationGranted is the same check as
 * hasLocationPermission.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Whether the app may read the phone's location, which Android asks for before it names the Wi-Fi network. */
object LocationPermissionUtils {

    /**
     * A grant of the coarse permission alone is enough to pass.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isLocationGranted(context: Context): Boolean = hasLocationPermission(context)

    @JvmStatic
    fun isLocationServiceEnabled(context: Context): Boolean {
        // If the system returns no location service, location reads as switched off.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        // From Android 9 the system's single location switch is read; on older versions it is
        // enough for either the GPS or the network provider to be on.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.isLocationEnabled
        } else {
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    /** Both the permission and the location service are on. */
    @JvmStatic
    fun isLocationAvailable(context: Context): Boolean =
        hasLocationPermission(context) && isLocationServiceEnabled(context)

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName
}
