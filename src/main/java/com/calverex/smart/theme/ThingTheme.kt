package com.calverex.smart.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.calverex.smart.theme.config.bean.ThemeBean
import com.calverex.smart.theme.config.bean.ThemeConfigBeanHolder
import unnamed.ColorSet
import unnamed.DimenToken

/**
 * The app's theme: background colours B1 to B6, main colours M1 to M5 (from the theme config, the
 * dark theme's when the app is in dark mode), the neutral colours to draw over each of them, and
 * the size tokens.
 */
object ThingTheme {

    private const val DEFAULT_LIGHT = "#FFFFFF"
    private const val DEFAULT_DARK = "#1A1A1A"

    /**
     * 1 = dark, 2 = light, 3 = follows the system; read from AppCompat's night mode.
     */
    @JvmStatic
    fun getAppUiMode(): Int = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> 1
        AppCompatDelegate.MODE_NIGHT_NO -> 2
        else -> 3
    }

    @JvmStatic
    fun isSupportDarkMode(): Boolean = ThemeConfigBeanHolder.getThemeConfigBean()?.black != null

    /**
     * Views take theme attributes from the dynamic theme config only while a config is loaded.
     */
    @JvmStatic
    fun isDynamicToggleOn(): Boolean = ThemeConfigBeanHolder.getThemeConfigBean() != null

    private fun isDarkMode(): Boolean = when (getAppUiMode()) {
        1 -> true
        2 -> false
        else -> (android.content.res.Resources.getSystem().configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /** The loaded theme config, its dark variant in dark mode; null while none is loaded. */
    @JvmStatic
    fun currentTheme(): ThemeBean? = current()

    private fun current(): ThemeBean? {
        val config = ThemeConfigBeanHolder.getThemeConfigBean() ?: return null
        return if (isDarkMode() && isSupportDarkMode()) config.black else config
    }

    private fun parse(value: String?, fallback: Int): Int =
        if (value.isNullOrEmpty()) fallback else try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            fallback
        }

    private fun background(pick: (com.calverex.smart.theme.config.bean.ColorBean) -> String?): Int {
        val fallback = Color.parseColor(if (isDarkMode()) DEFAULT_DARK else DEFAULT_LIGHT)
        val colors = current()?.colors ?: return fallback
        return parse(pick(colors), fallback)
    }

    private fun main(pick: (com.calverex.smart.theme.config.bean.ColorBean) -> String?, fallback: String): Int =
        parse(current()?.colors?.let(pick), Color.parseColor(fallback))

    @JvmStatic
    val b1: Int get() = background { it.b1 }

    @JvmStatic
    val b2: Int get() = background { it.b2 }

    @JvmStatic
    val b3: Int get() = background { it.b3 }

    @JvmStatic
    val b4: Int get() = background { it.b4 }

    @JvmStatic
    val b5: Int get() = background { it.b5 }

    /**
     * An unset B6 takes B5.
     */
    @JvmStatic
    val b6: Int get() = background { if (it.b6.isNullOrEmpty()) it.b5 else it.b6 }

    @JvmStatic
    val m1: Int get() = main({ it.m1 }, "#004D79")

    @JvmStatic
    val m2: Int get() = main({ it.m2 }, "#FF4444")

    @JvmStatic
    val m3: Int get() = main({ it.m3 }, "#00CC99")

    @JvmStatic
    val m4: Int get() = main({ it.m4 }, "#1989FA")

    @JvmStatic
    val m5: Int get() = main({ it.m5 }, "#004D79")

    /**
     * M1 as drawn on a disabled control.
     */
    @JvmStatic
    val m1_1: Int get() = disableColor(m1)

    /** B1 as a colour value (same as [b1]). */
    @get:JvmName("getB1Token")
    val B1: Int get() = b1

    /** M2 as a colour value (same as [m2]). */
    @get:JvmName("getM2Token")
    val M2: Int get() = m2

    @JvmStatic
    fun B1(): ColorSet = ColorSet(b1)

    @JvmStatic
    fun B2(): ColorSet = ColorSet(b2)

    @JvmStatic
    fun B3(): ColorSet = ColorSet(b3)

    @JvmStatic
    fun B4(): ColorSet = ColorSet(b4)

    @JvmStatic
    fun B5(): ColorSet = ColorSet(b5)

    @JvmStatic
    fun B6(): ColorSet = ColorSet(b6)

    @JvmStatic
    fun M1(): ColorSet = ColorSet(m1)

    @JvmStatic
    fun CustomColor(color: Int): ColorSet = ColorSet(color)

    /**
     * A colour string ("#RRGGBB" or "#AARRGGBB"); one that does not parse counts as B1.
     */
    @JvmStatic
    fun CustomColor(color: String?): ColorSet = ColorSet(parse(color, b1))

    /**
     * The neutral colours over B1.
     */
    @JvmStatic
    fun getColorPalette(): ColorSet = B1()

    @JvmStatic
    fun getThemeConfig(): ThemeConfig = ThemeConfig(B1())

    class ThemeConfig(private val colors: ColorSet) {
        fun getColors(): ColorSet = colors
    }

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getDimen(context: Context, resId: Int): Float = context.resources.getDimension(resId)

    /**
     * The token's size in dp; an unknown token is 0.
     */
    @JvmStatic
    fun getDimen(token: DimenToken?): Float = token?.dp ?: 0f

    @JvmStatic
    fun getDimen(key: String?): Float = getDimen(key?.let { DimenToken.of(it) })

    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        if (Color.alpha(color) == 0) return true
        val lum = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return lum > 0.5
    }

    @JvmStatic
    fun isDarkColor(color: Int): Boolean = !isLightColor(color)

    @JvmStatic
    fun colorWithAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha.coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))

    /**
     * A colour at 30 % opacity, as a disabled control shows it.
     */
    @JvmStatic
    fun disableColor(color: Int): Int = colorWithAlpha(color, Color.alpha(color) / 255f * 0.3f)

    /**
     * The colour's grey (luminance) at its own alpha.
     */
    @JvmStatic
    fun greyColor(color: Int): Int {
        val g = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)).toInt()
        return Color.argb(Color.alpha(color), g, g, g)
    }
}
