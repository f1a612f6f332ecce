/*
 * Implements the theme tool box: each colour operation is passed to ColorUtil, and the three
 * straight-corner checks are answered from the current theme config.
 */
package unnamed

import com.calverex.smart.theme.core.extension.IThemeToolBox
import java.util.Locale

class ThemeToolBoxImpl : IThemeToolBox {

    override fun blendColors(colorA: Int, colorB: Int): Int {
        return ColorUtil.blendColors(colorA, colorB)
    }

    override fun adjustAlpha(
        color: Int,
        alpha: Float,
    ): Int {
        return ColorUtil.adjustAlpha(color, alpha)
    }

    override fun getDarkerColor(color: Int): Int {
        return ColorUtil.getDarkerColor(color)
    }

    override fun getLighterColor(color: Int): Int {
        return ColorUtil.getLighterColor(color)
    }

    override fun isLightColor(colorRGB: Int): Boolean {
        return ColorUtil.isLightColor(colorRGB)
    }

    override fun isDarkColor(colorRGB: Int): Boolean {
        return ColorUtil.isDarkColor(colorRGB)
    }

    override fun isStraightAlertCorner(): Boolean {
        // The configured value must exactly and case-sensitively equal the enum name lowercased in
        // the root locale; any other value returns false.
        return (ThemeConfigManager.getThemeConfig().corner.alertCornerType == ItemShape.STRAIGHT.name.lowercase(Locale.ROOT))
    }

    /**
     * Uses the same exact, case-sensitive match as the alert check, applied to the button corner
     * type. The config is fetched on each call instead of being cached here.
     */
    override fun isStraightButtonCorner(): Boolean {
        return (ThemeConfigManager.getThemeConfig().corner.buttonCornerType == ItemShape.STRAIGHT.name.lowercase(Locale.ROOT))
    }

    /**
     * Same comparison for card corners; any other configured value returns false.
     */
    override fun isStraightCardCorner(): Boolean {
        return (ThemeConfigManager.getThemeConfig().corner.cardCornerType == ItemShape.STRAIGHT.name.lowercase(Locale.ROOT))
    }

    override fun desaturateColor(color: Int): Int {
        return ColorUtil.desaturateColor(color)
    }
}
