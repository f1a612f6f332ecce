package unnamed

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.calverex.smart.theme.ThingTheme
import kotlin.math.roundToInt

/**
 * Colour arithmetic on ARGB ints.
 */
object ColorUtil {
    /** The even mix of both colours. */
    @JvmStatic
    fun blendColors(colorA: Int, colorB: Int): Int = ColorUtils.blendARGB(colorA, colorB, 0.5f)

    /** The colour with its alpha scaled by [alpha] (0..1). */
    @JvmStatic
    fun adjustAlpha(color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha.coerceIn(0f, 1f)).roundToInt())

    /** The colour with its alpha set to [alpha] (0..1) of opaque. */
    @JvmStatic
    fun applyAlpha(color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, (255 * alpha.coerceIn(0f, 1f)).roundToInt())

    /** The colour with a fifth less brightness. */
    @JvmStatic
    fun getDarkerColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    /** The colour a fifth of the way to white. */
    @JvmStatic
    fun getLighterColor(color: Int): Int =
        ColorUtils.setAlphaComponent(ColorUtils.blendARGB(color, Color.WHITE, 0.2f), Color.alpha(color))

    @JvmStatic
    fun isLightColor(color: Int): Boolean = ThingTheme.isLightColor(color)

    @JvmStatic
    fun isDarkColor(color: Int): Boolean = ThingTheme.isDarkColor(color)

    @JvmStatic
    fun isDark(color: Int): Boolean = isDarkColor(color)

    /** The grey of the same brightness. */
    @JvmStatic
    fun desaturateColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[1] = 0f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
