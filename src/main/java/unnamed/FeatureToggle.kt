package unnamed

/** Feature switches the light scene creation reads (FeatureSwitch: off unless the app's pack config turns one on). */
object FeatureToggle {
    /** Scenes over several areas and their devices at once; off, the area step goes straight to the scene type. */
    val isMultiAreaMultiDeviceEnabled: Boolean
        get() = FeatureSwitch.getBoolean("is_support_multi_area_multi_device", false)
}
