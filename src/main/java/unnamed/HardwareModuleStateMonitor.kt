/*
 * Watches location provider changes by registering a broadcast receiver and passing it the state
 * listener. setStateListener may come before or after start, because both paths hand the listener
 * to the receiver. The receiverRegistered flag pairs each stop with a start.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.monitor.IHardwareModuleStateMonitor

class HardwareModuleStateMonitor(context: Context) : IHardwareModuleStateMonitor {
    private val context: Context
    private var hardwareReceiver: HardwareStateReceiver? = null
    private var listener: HardwareModuleStateListener? = null
    private var receiverRegistered = false

    init {
        this.context = context
    }

    override fun setStateListener(listener: HardwareModuleStateListener) {
        this.listener = listener
        // The listener is attached here only to a receiver that already exists; start() attaches
        // it to a receiver it creates.
        if (this.hardwareReceiver != null) {
            this.hardwareReceiver!!.setListener(listener)
        }
    }

    override fun start() {
        if (this.hardwareReceiver == null) {
            // Created once and reused across start calls; the listener may still be null here
            // until setStateListener runs.
            this.hardwareReceiver = HardwareStateReceiver().also { it.setListener(this.listener) }
        }
        val filter = IntentFilter()
        filter.addAction("android.location.PROVIDERS_CHANGED")
        this.context.registerReceiver(this.hardwareReceiver, filter)
        this.receiverRegistered = true
    }

    override fun stop() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so stop before start, or a second stop, does nothing.
        if (this.hardwareReceiver != null && this.receiverRegistered) {
            this.receiverRegistered = false
            this.context.unregisterReceiver(this.hardwareReceiver)
        }
    }
}
