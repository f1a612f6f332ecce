package unnamed

import kotlin.math.roundToInt

/**
 * Maps between an Int range and percent. Precondition: max must differ from min.
 */
object PercentMapper {
    /**
     * 将 value 映射到 0-100%
     * @param value 当前值
     * @param min 最小值
     * @param max 最大值
     * @return 对应的百分比 (0-100)
     */
    fun valueToPercent(value: Int, min: Int, max: Int): Int {
        // 线性映射：percent = (value - min) * 100 / (max - min)
        val percent = ((value - min) * 100f / (max - min)).roundToInt()
        // The result is not clamped. A value outside min..max gives a result below 0 or above 100.
        return percent
    }

    /**
     * 将 1-100% 反向映射为 value
     * @param percent 百分比 (1-100)
     * @param min 最小值
     * @param max 最大值
     * @return 对应的 value
     */
    fun percentToValue(percent: Int, min: Int, max: Int): Int {
        // value = min + (max - min) * (percent - 1) / 99
        // 解释： percent=1 -> value=min; percent=100 -> value=max
        val value = min + (max - min) * (percent - 1) / 99
        // Integer division truncates. With min=0, max=200, percent=50 the result is 200*49/99 =
        // 98.
        return value
    }

    /**
     * 辅助：返回带百分号的字符串格式，例如 "1%", "5%", "100%"
     */
    fun formatPercent(value: Int, min: Int, max: Int): String {
        // Uses the 0..100 mapping, not the one-based one.
        val p = valueToPercent(value, min, max)
        return "$p%"
    }

    /**
     * 将 value 映射到 1-100%
     */
     fun valueToPercentOneBased(value: Int, min: Int, max: Int): Int {
        // With min=0, max=10, value=5 this is 1+5*9.9 = 50.5, which rounds to 51.
        val percent = (1 + (value - min) * 99f / (max - min)).roundToInt()
        return percent // 映射到 1..100
    }

     fun formatPercentOneBased(value: Int, min: Int, max: Int): String {
        return "${valueToPercentOneBased(value, min, max)}%"
    }
}
