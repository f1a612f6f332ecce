package unnamed

/** Units of data points. */
object UnitUtils {
    private val TEMPERATURE_UNITS = setOf("\u2103", "\u2109", "\u00b0C", "\u00b0F", "\u00b0")

    /** Whether the unit is a temperature's (Celsius or Fahrenheit degrees). */
    @JvmStatic
    fun isTemperatureUnit(unit: String): Boolean = unit.trim() in TEMPERATURE_UNITS
}
