package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * The temperature unit the app shows: the one last chosen on this phone, else the signed-in
 * user's (Celsius unless the account says Fahrenheit).
 */
object TempUnitUtils {
    const val UNIT_CELSIUS = "°C"
    const val UNIT_FAHRENHEIT = "°F"
    private const val KEY = "temp_unit"

    @JvmStatic
    fun saveTempUnit(unit: String) {
        PreferencesUtil.set(KEY, unit)
    }

    const val CELSIUS = UNIT_CELSIUS
    const val FAHRENHEIT = UNIT_FAHRENHEIT

    @JvmStatic
    fun setTempUnit(unit: String) = saveTempUnit(unit)

    @JvmStatic
    fun getTempUnit(): String {
        val saved = PreferencesUtil.getString(KEY, "")
        if (saved == UNIT_CELSIUS || saved == UNIT_FAHRENHEIT) return saved
        val user = ThingHomeSdk.getUserInstance().user
        return if (user != null && user.tempUnit == 2) UNIT_FAHRENHEIT else UNIT_CELSIUS
    }

    @JvmStatic
    fun isFahrenheit(): Boolean = getTempUnit() == UNIT_FAHRENHEIT
}
