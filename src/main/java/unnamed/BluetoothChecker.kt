package unnamed

import android.bluetooth.BluetoothManager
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
}
