package unnamed

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.Context

/**
 * Whether the phone's Bluetooth is switched on.
 */
object BluetoothChecker {
    @JvmStatic
    fun check(context: Context): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    @JvmStatic
    fun isEnabled(context: Context): Boolean = check(context)

    /** Whether the app may use Bluetooth (NetworkStateUtil's permission check). */
    @JvmStatic
    fun isGranted(context: Context): Boolean = NetworkStateUtil.hasBluetoothPermission(context)

    /** Asks the user to switch Bluetooth on (the answer comes to the activity under requestCode). */
    @JvmStatic
    fun requestEnable(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
    }
}
