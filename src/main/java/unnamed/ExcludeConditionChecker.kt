package unnamed

/**
 * Whether the app's configuration offers the home's banner and weather cards (feature switches;
 * off unless the configuration turns them on), and whether this app build is one that leaves the
 * home's extra entries out (security, camera and health; `is_exclude_condition`, off by default).
 */
object ExcludeConditionChecker {
    @JvmStatic
    fun isBannerSupported(): Boolean = FeatureSwitch.getBoolean("is_banner_support", false)

    @JvmStatic
    fun isWeatherSupported(): Boolean = FeatureSwitch.getBoolean("is_weather_support", false)

    @JvmStatic
    fun isBannerWeatherEnabled(): Boolean = FeatureSwitch.getBoolean("is_banner_weather_enable", false)

    /** True when this build leaves the home's extra entries out. */
    @JvmStatic
    fun isExcluded(): Boolean = FeatureSwitch.getBoolean("is_exclude_condition", false)

    /** Passes when no exclusion applies (the smart tab shows; energy lives there, not in the toolbar). */
    @JvmStatic
    fun check(): Boolean = !isExcluded()
}
