package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener

/** The location module's broadcasts (HardwareModuleStateMonitor): each tells the listener the location state (module 100). */
class HardwareStateReceiver : BroadcastReceiver() {
    private var listener: HardwareModuleStateListener? = null

    fun setListener(listener: HardwareModuleStateListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        listener?.onStateChanged(AutoScanStateReader.readModuleState(context))
    }
}
