package unnamed

/** The extras a launcher widget row puts in its tap: which device, whether online, the switch state asked for. */
object IntentKeys {
    const val KEY_DEVICE_ID = "widget_device_id"
    const val KEY_ONLINE = "widget_device_online"
    const val KEY_SWITCH_STATE = "widget_switch_state"
}
