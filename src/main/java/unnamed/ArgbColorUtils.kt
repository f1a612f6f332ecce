/*
 * Converts colours between packed ARGB ints, hex strings and HSB values, and decides whether a
 * colour reads as light or dark. Channel extractors (alphaOf, redOf, greenOf, blueOf) feed the
 * blend, hex and HSB helpers, and toArgb repacks float channels into an int. The hex helpers
 * accept only "#RRGGBB" or "#AARRGGBB" and throw IllegalArgumentException for other lengths.
 */
package unnamed

import kotlin.math.floor

object ArgbColorUtils {

    fun alphaOf(color: Int): Int {
        // ushr keeps alpha in 0..255 when the top bit is set, so 0x80FF0000 gives 128; shr would
        // give a negative number.
        return color ushr 24
    }

    fun toHexColorWithAlpha(colorRGB: String, alphaHex: String): String {
        // A 9-character string is kept as it is, and a 7-character one gets alphaHex put in front,
        // so ("#FF0000", "80") gives "#80FF0000".
        return when(colorRGB.length) {
            9 -> "#${colorRGB.replace("#", "")}"
            7 -> "#${alphaHex}${colorRGB.replace("#", "")}"
            else -> throw IllegalArgumentException("Unknown color")
        }
    }

    fun toArgb(alpha: Float, red: Float, green: Float, blue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest step, so 0.5 becomes 128. Each
        // channel is shifted into its own byte and the four are ORed together.
        val alphaInt = (alpha * 255.0f + 0.5f).toInt() shl 24
        val redInt = (red * 255.0f + 0.5f).toInt() shl 16
        val greenInt = (green * 255.0f + 0.5f).toInt() shl 8
        val blueInt = (blue * 255.0f + 0.5f).toInt()
        return alphaInt or redInt or greenInt or blueInt
    }

    /**
     * Draws color1 over color2. The result alpha is 1-(1-a2)(1-a1), and each channel is weighted
     * by its share of coverage, then divided by that alpha.
     */
    fun blendColors(color1: Int, color2: Int): Int {
        val alpha1 = (color1 ushr 24) / 255.0f
        val red1 = redOf(color1) / 255.0f
        val green1 = greenOf(color1) / 255.0f
        val blue1 = blueOf(color1) / 255.0f
        val alpha2 = (color2 ushr 24) / 255.0f
        val red2 = redOf(color2) / 255.0f
        val green2 = greenOf(color2) / 255.0f
        val blue2 = blueOf(color2) / 255.0f

        val inverseAlpha1 = 1.0f - alpha1
        val outAlpha = 1.0f - (1.0f - alpha2) * inverseAlpha1
        return toArgb(
            outAlpha,
            (red1 * alpha1 + red2 * inverseAlpha1 * alpha2) / outAlpha,
            (green1 * alpha1 + green2 * inverseAlpha1 * alpha2) / outAlpha,
            (alpha1 * blue1 + inverseAlpha1 * blue2 * alpha2) / outAlpha
        )
    }

    /**
     * 获取blue的颜色
     */
    fun blueOf(color: Int): Int {
        return color and 255
    }

    fun withAlpha(color: Int, alpha: Float): Int {
        // Replaces only the alpha, because the x/255*255+0.5 round trip returns each RGB channel
        // unchanged.
        return toArgb(alpha, (redOf(color) / 255.0f), (greenOf(color) / 255.0f), (blueOf(color) / 255.0f))
    }

    fun toChannelInt(channel: Float): Int {
        // Scales by 256 and caps at 255, so 1.0 gives 255 and 0.5 gives 128.
        return floor(channel * 256.0).coerceAtMost(255.0).toInt().coerceAtLeast(0)
    }

    fun toHexChannel(channel: Float): String {
        return toHexByte(toChannelInt(channel))
    }

    fun toHexByte(channel: Int): String {
        val str = channel.toString(16)
        // A single hex digit gets a leading zero (10 gives "0a"). Longer strings are cut to their
        // first two characters.
        return if(str.length > 1) str.substring(0, 2) else "0$str"
    }

    /**
     * Hue is a fraction of the colour circle in 0..1, saturation is (max-min)/max, and brightness
     * is max/255. For pure green, (max-g)=0 and f=f3=1, so hue=(1+2-1)/6=1/3. The array passed in
     * is reused when given.
     */
    fun rgbToHsb(r: Int, g: Int, b: Int, hsbvals: FloatArray? = null): FloatArray? {
        var hsbvals = hsbvals
        var hue: Float
        val b3: Int
        val max = Math.max(r, Math.max(g, b))
        val min = Math.min(r, Math.min(g, b))
        val b2 = max.toFloat() / 255.0f
        val s = if(max != 0) ((max - min).toFloat() / max.toFloat()) else 0.0f
        if (s == 0.0f) {
            hue = 0.0f
        } else {
            b3 = max - min
            val f = (max - r).toFloat() / b3.toFloat()
            val f2 = (max - g).toFloat() / b3.toFloat()
            val f3 = (max - b).toFloat() / b3.toFloat()
            hue = if(r == max) {
                f3 - f2
            } else {
                if(g == max) {
                    f + 2.0f - f3
                } else {
                    f2 + 4.0f - f
                }
            }
            hue = hue / 6.0f
            // A red-dominant colour with blue above green gives a negative hue, which is wrapped
            // into 0..1.
            if(hue < 0.0f) {
                hue += 1.0f
            }
        }
        if(hsbvals == null) {
            hsbvals = FloatArray(3)
        }
        hsbvals[0] = hue
        hsbvals[1] = s
        hsbvals[2] = b2

        return hsbvals
    }

    /**
     * 判断颜色是否为暗色调
     */
    fun isDark(colorRGB: Int): Boolean {
        return !isLight(colorRGB)
    }

    /**
     * 判断颜色是否为亮色调
     */
    fun isLight(colorRGB: Int): Boolean {
        val rgb = rgbToHsb(redOf(colorRGB), greenOf(colorRGB), blueOf(colorRGB))
        val result = if(rgb == null || rgb.size != 3) {
            false
        } else {
            val h = (rgb[0] * 360).toInt()
            val s = (rgb[1] * 100).toInt()
            val v = (rgb[2] * 100).toInt()

            // Greys count as light from 50% brightness up. Hues from 40 to 194 degrees need v >=
            // (s-1)*0.505+50, and other hues also need saturation of 50 or less. Yellow (h=60,
            // s=100, v=100) passes with a threshold near 100, and pure blue fails because s=100.
            // Alpha is not considered.
            when {
                (s == 0 && v >= 50) ||                  // 无色度
                        (h in 40..194 && v >= ((s - 1) * 0.505 + 50)) ||   // 黄色到青色
                        (!(h in 40..194) && v >= ((s - 1) * 0.204 + 50) && s <= 50) -> // 其他颜色
                    true
                else -> false
            }
        }
        return result
    }

    /**
     * 获取green的颜色
     */
    fun greenOf(color: Int) = color shr 8 and 0x0000_00FF

    /**
     * 获取red的颜色
     */
    fun redOf(color: Int) = color shr 16 and 0x0000_00FF

    /**
     * Map an argb colour int to a # colour
     * @param color The argb colour int
     * @return A string hex # colour
     */
    fun toHexString(color: Int): String {
        val rSafe = redOf(color)
        val gSafe = greenOf(color)
        val bSafe = blueOf(color)
        val aSafe = alphaOf(color)

        // Gives lowercase two-digit pairs in alpha-red-green-blue order, so 0xFF00FF00 becomes
        // "#ff00ff00".
        return "#${toHexByte(aSafe)}${toHexByte(rSafe)}${toHexByte(gSafe)}${toHexByte(bSafe)}"
    }

    fun toRgbColor(colorString: String): Int {
        if (colorString[0] != '#') throw IllegalArgumentException("Unknown color")
        // The hex is parsed before the length check, so text that is not hex throws
        // NumberFormatException first.
        val rgb = colorString.substring(1).toLong(16)
        return when (colorString.length) {
            // Six-digit colours get an opaque alpha: "#FF0000" becomes 0xFFFF0000. toInt keeps the
            // low 32 bits of the Long.
            7 -> rgb or 0x00000000ff000000L
            9 -> rgb
            else -> throw IllegalArgumentException("Unknown color")
        }.toInt()
    }

    /**
     * 获取黑色透明度
     */
    fun blackWithAlpha(alpha: Float): String {
        // Both bounds are inclusive. The alpha is printed as the Float's own string in a CSS-style
        // rgba() value.
        if (alpha < 0 || alpha > 1) {
            throw IllegalArgumentException("Alpha must be between 0.0 and 1.0")
        }
        return "rgba(0,0,0,$alpha)"
    }

    /**
     * 获取白色透明度
     */
    fun whiteWithAlpha(alpha: Float): String {
        if (alpha < 0 || alpha > 1) {
            throw IllegalArgumentException("Alpha must be between 0.0 and 1.0")
        }
        return "rgba(255,255,255,$alpha)"
    }
}
