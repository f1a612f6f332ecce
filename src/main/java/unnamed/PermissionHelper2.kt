package unnamed

import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of the phone modules' states (location, Bluetooth, Wi-Fi) and their dispatch. */
object PermissionHelper2 {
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
        for (l in listeners) l.a(state)
    }
}
