package unnamed

import com.calverex.smart.device.list.api.ui.IDeviceListStateChangeListener

open class DeviceListStateHolder: ListenerRegistry<IDeviceListStateChangeListener>() {

    @Volatile
    private var state = DeviceState.STATE_NORMAL

    /** True when the current state is one of states. */
    open fun containsState(vararg states: DeviceState): Boolean = state in states

    /**
     * When the caller gives no reason, it defaults to "next".
     */
    open fun switchState(newState: DeviceState, reason: String = "next") {
        val oldState = synchronized(this) { state.also { state = newState } }
        // Switching to the state already held tells no one.
        if (oldState == newState) return
        listeners.forEach { it.onStateChanged(oldState, newState, reason) }
    }

}
