/*
 * Declares colour helpers that take and return colour ints, plus three queries on the current
 * corner styles. Implementations decide the formulas.
 */
package com.calverex.smart.theme.core.extension

/**
 * Colour arithmetic and the corner styles of the current theme.
 */
interface IThemeToolBox {
    fun blendColors(colorA: Int, colorB: Int): Int
    fun adjustAlpha(color: Int, alpha: Float): Int
    fun getDarkerColor(color: Int): Int
    fun getLighterColor(color: Int): Int
    fun isLightColor(colorRGB: Int): Boolean
    fun isDarkColor(colorRGB: Int): Boolean
    fun isStraightAlertCorner(): Boolean
    fun isStraightButtonCorner(): Boolean
    fun isStraightCardCorner(): Boolean
    fun desaturateColor(color: Int): Int
}
