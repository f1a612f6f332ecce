package unnamed

import android.graphics.Color

/** Colour helpers: channels of an ARGB int, alpha blending, hex and HSV text. */
object ColorUtils {

    @JvmField
    val instance: ColorUtils = this

    fun alphaOf(color: Int): Int = Color.alpha(color)

    fun redOf(color: Int): Int = Color.red(color)

    fun greenOf(color: Int): Int = Color.green(color)

    fun blueOf(color: Int): Int = Color.blue(color)

    /** The colour with its alpha set to [alpha] (0..1) of full. */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        (color and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).toInt() shl 24)

    /** "#AARRGGBB". */
    @JvmStatic
    fun toHexString(color: Int): String = String.format("#%08X", color)

    /** True when [color] parses as a colour ("#RRGGBB", "#AARRGGBB" or a colour name). */
    @JvmStatic
    fun isValidColor(color: String?): Boolean {
        if (color.isNullOrEmpty()) return false
        return try {
            Color.parseColor(color)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** H (0..360), S and V (0..1000) as the 12 hex digits of a colour data point. */
    @JvmStatic
    fun hsvToString(hsv: FloatArray): String =
        String.format("%04x%04x%04x", hsv[0].toInt(), hsv[1].toInt(), hsv[2].toInt())
}
