package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil

/**
 * The units the weather dashboard shows its values in, kept on this phone.
 */
object UnitSettings {
    const val KEY_WIND_SPEED = "dashboard_windspeed_unit"
    const val KEY_PRESSURE = "dashboard_pressure_unit"

    /** The temperature unit is the app's own (TempUnitUtils). */
    fun setTempUnit(unit: String) {
        TempUnitUtils.saveTempUnit(unit)
    }

    fun setWindSpeedUnit(unit: String) {
        PreferencesUtil.set(KEY_WIND_SPEED, unit)
    }

    fun setPressureUnit(unit: String) {
        PreferencesUtil.set(KEY_PRESSURE, unit)
    }
}
