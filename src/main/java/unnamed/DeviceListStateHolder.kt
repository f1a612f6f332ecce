package unnamed

import com.calverex.smart.device.list.api.ui.IDeviceListStateChangeListener

abstract class DeviceListStateHolder: ListenerRegistry<IDeviceListStateChangeListener>() {

    abstract fun containsState(vararg states: DeviceState): Boolean

    /**
     * When the caller gives no reason, it defaults to "next".
     */
    abstract fun switchState(newState: DeviceState, reason: String = "next")

}
