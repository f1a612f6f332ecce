package unnamed

/**
 * A phone module's state as the add-device home reads it; module 100 is location, 101 Bluetooth,
 * 102 Wi-Fi. StateBuilder: the module is off; WifiConfigState: it lacks something, code 11 the
 * location permission; WifiModuleState: it is on (for Wi-Fi, count 1 when connected, 0 when not).
 */
sealed class BluetoothState(var module: Int) {

    class StateBuilder(module: Int = 0) : BluetoothState(module) {
        override fun toString(): String = "StateBuilder(module=$module)"
    }

    class WifiConfigState(module: Int = 0, var code: Int = 0) : BluetoothState(module) {
        override fun toString(): String = "WifiConfigState(module=$module, code=$code)"
    }

    class WifiModuleState(module: Int = 0, var count: Int = 0) : BluetoothState(module) {
        override fun toString(): String = "WifiModuleState(module=$module, count=$count)"
    }
}
