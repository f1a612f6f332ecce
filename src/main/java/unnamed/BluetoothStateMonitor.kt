/*
 * Keeps at most one Bluetooth state receiver registered. register drops any earlier receiver, then
 * listens for adapter state broadcasts and passes each state its listener gets to
 * HardwareModuleStateHelper.dispatch. unregister undoes this.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener

/** While a page is registered, hands each Bluetooth state change to the module state listeners ([HardwareModuleStateHelper]). */
object BluetoothStateMonitor {
    private var receiver: BluetoothStateReceiver? = null
    private var context: Context? = null

    @JvmStatic
    fun register(context: Context) {
        // A second register would otherwise leave the first receiver registered, so each change
        // would be dispatched twice.
        unregister()
        val r = BluetoothStateReceiver()
        r.setStateListener(object : HardwareModuleStateListener {
            override fun onStateChanged(state: BluetoothState) {
                HardwareModuleStateHelper.dispatch(state)
            }
        })
        context.registerReceiver(r, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        receiver = r
        this.context = context
    }

    @JvmStatic
    fun unregister() {
        val r = receiver ?: return
        // Unregistering a receiver the context no longer holds throws. That case is logged, and
        // both fields are cleared either way.
        try {
            context?.unregisterReceiver(r)
        } catch (e: IllegalArgumentException) {
            ActivatorLogger.log("bluetooth receiver was not registered")
        }
        receiver = null
        context = null
    }
}
