package unnamed

import com.calverex.smart.dp.extended.bean.DpKeyPoint

/** Data point codes: a standard code is a plain lower-case word list ("switch_led", "temp_value"). */
object DpCodeValidator {

    private val STANDARD = Regex("[a-z][a-z0-9]*(_[a-z0-9]+)*")

    @JvmStatic
    fun isStandardCode(code: String?): Boolean = code != null && STANDARD.matches(code)

    /** The capability names a translate rule of kind "thousand", "temp" or Matter colour temperature serves. */
    @JvmStatic
    fun isThousandType(capability: String?): Boolean = capability == "thousand"

    @JvmStatic
    fun isTempType(capability: String?): Boolean = capability == "temp"

    @JvmStatic
    fun isMatterTempType(capability: String?): Boolean = capability == "mattertemp" || capability == "mattertemp1"

    /**
     * The value shown for [rawValue] on the curve through [keyPoints]: straight between the two
     * points around it (by raw value), held at the end points beyond them.
     */
    @JvmStatic
    fun calculateDisplayValue(rawValue: Int, keyPoints: List<DpKeyPoint>): Double {
        val points = keyPoints.sortedBy { it.dpValue }
        if (rawValue <= points.first().dpValue) return points.first().displayValue.toDouble()
        if (rawValue >= points.last().dpValue) return points.last().displayValue.toDouble()
        val upper = points.indexOfFirst { it.dpValue >= rawValue }
        val low = points[upper - 1]
        val high = points[upper]
        val fraction = (rawValue - low.dpValue).toDouble() / (high.dpValue - low.dpValue)
        return low.displayValue + fraction * (high.displayValue - low.displayValue)
    }
}
