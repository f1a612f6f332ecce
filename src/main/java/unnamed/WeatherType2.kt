package unnamed

/**
 * Seven fixed weather categories, including NONE.
 */
enum class WeatherType2 {
    SUNNY,
    CLEAR,
    CLOUD,
    RAINY,
    SNOW,
    FOG,
    NONE
}
