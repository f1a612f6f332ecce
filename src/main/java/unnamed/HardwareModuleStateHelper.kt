package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of the phone modules' states (location, Bluetooth, Wi-Fi) and their dispatch, and the permissions the
 * device scans need.
 */
object HardwareModuleStateHelper {
    private val listeners = CopyOnWriteArrayList<HardwareModuleStateListener>()

    @JvmStatic
    fun register(listener: HardwareModuleStateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: HardwareModuleStateListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun dispatch(state: BluetoothState) {
        for (l in listeners) l.onStateChanged(state)
    }

    /**
     * Asks for the permissions the device scans need that the page does not hold yet: location, and Bluetooth scan and
     * connect from Android 12 (the discovery sheet on opening; our reading of its call).
     */
    @JvmStatic
    fun requestScanPermissions(activity: Activity) {
        val needed = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            needed += listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        }
        val missing = needed.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_SCAN_PERMISSIONS)
    }

    private const val REQUEST_SCAN_PERMISSIONS = 0x5c
}
