package unnamed

import com.calverex.smart.device.list.api.bean.dp.DpTempFormula

/**
 * Holds the DP temperature formulas the device list translates DP values with.
 */
class DpTranslatorManager {

    @Volatile
    var formulas: List<DpTempFormula> = emptyList()
        private set

    /** Replaces the formulas; null keeps the current ones. */
    fun updateFormulas(dpFormulas: List<DpTempFormula>?) {
        if (dpFormulas != null) formulas = ArrayList(dpFormulas)
    }
}
