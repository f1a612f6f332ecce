package unnamed

/** Whether pairing tells the user to switch Bluetooth on: only where the app searches by Bluetooth. */
object BleTipSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = SearchCapacityHelper.isBleMeshOrBleSupported()
}
