package unnamed

/** Units of data points. */
object UnitUtils {
    private val TEMPERATURE_UNITS = setOf(TempUnitUtils.UNIT_CELSIUS, TempUnitUtils.UNIT_FAHRENHEIT, "\u2103", "\u2109")

    /** Whether the unit is a temperature's (Celsius or Fahrenheit degrees). */
    @JvmStatic
    fun isTemperatureUnit(unit: String): Boolean = unit.trim() in TEMPERATURE_UNITS
}
