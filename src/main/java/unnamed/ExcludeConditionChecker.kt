package unnamed

/**
 * Whether the app's configuration offers the home's banner and weather cards (feature switches;
 * off unless the configuration turns them on).
 */
object ExcludeConditionChecker {
    @JvmStatic
    fun isBannerSupported(): Boolean = FeatureSwitch.getBoolean("is_banner_support", false)

    @JvmStatic
    fun isWeatherSupported(): Boolean = FeatureSwitch.getBoolean("is_weather_support", false)

    @JvmStatic
    fun isBannerWeatherEnabled(): Boolean = FeatureSwitch.getBoolean("is_banner_weather_enable", false)
}
