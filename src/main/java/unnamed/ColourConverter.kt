package unnamed

import kotlin.math.roundToInt

/** A colour (hue in degrees, saturation and value 0..1) as the colour lights' other data points take it. */
object ColourConverter {
    /** Hue (0..360) and saturation (0..1000) as 8 hex digits. */
    @JvmStatic
    fun toHsColorSet(hsv: FloatArray): String =
        String.format("%04x%04x", hsv[0].roundToInt(), (hsv[1] * 1000).roundToInt())

    /** The brightness on the 0..1000 scale. */
    @JvmStatic
    fun toBrightnessControl(value: Float): Int = (value * 1000).roundToInt()
}
