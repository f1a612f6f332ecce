package unnamed

import android.bluetooth.BluetoothAdapter
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean

/** What a device card may show of a device's state. */
object DeviceStatusUtils {
    /** A card shows its state (switch, readings) for a group or a device that is online. */
    @JvmStatic
    fun isStatusVisible(data: HomeItemUIBean): Boolean = data.isGroup || data.isOnline

    /** Whether the phone can reach the device over Bluetooth: a Bluetooth device, with the phone's Bluetooth on. */
    @JvmStatic
    fun isBleAvailable(data: HomeItemUIBean): Boolean {
        if (!data.isBluetooth) return false
        val adapter = try {
            BluetoothAdapter.getDefaultAdapter()
        } catch (e: SecurityException) {
            null
        }
        return adapter?.isEnabled == true
    }
}
