package unnamed;

/**
 * What the weather card can show: weather with the air data, or, without a home location, a prompt
 * to set one.
 */
public enum WeatherMode {
    WEATHER_AND_AIR,
    NO_LOCATION
}
