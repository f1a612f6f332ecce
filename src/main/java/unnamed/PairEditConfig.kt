package unnamed

/**
 * Whether a paired device may be edited (its name and room) from the search result list: the app's switches
 * "pair_device_edit_enabled" and "pair_device_edit_supported" (off unless the app sets them).
 */
object PairEditConfig {
    fun isEditEnabled(): Boolean = FeatureSwitch.getBoolean("pair_device_edit_enabled", false)

    fun isEditSupported(): Boolean = FeatureSwitch.getBoolean("pair_device_edit_supported", false)
}
