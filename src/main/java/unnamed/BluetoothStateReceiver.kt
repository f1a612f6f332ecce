package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener

/**
 * Listens for Bluetooth adapter state changes and forwards the state to the listener.
 */
class BluetoothStateReceiver : BroadcastReceiver() {
    private var listener: HardwareModuleStateListener? = null

    /**
     * Sets the listener notified on Bluetooth state changes.
     *
     * @param stateListener
     */
    fun setStateListener(stateListener: HardwareModuleStateListener) {
        listener = stateListener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts without an action are ignored.
        if (intent != null && intent.action != null) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // This asserts that context is non-null, so it is smart-cast for the read below.
                context!!
                // The state is read through the reader, not from the intent extras.
                val state = AutoScanStateReader.getBluetoothState(context)
                ActivatorLogger.log("bluetooth state changed, state: $state")
                // With no listener set, the change is only logged.
                listener?.onStateChanged(state)
            }
        }
    }
}
