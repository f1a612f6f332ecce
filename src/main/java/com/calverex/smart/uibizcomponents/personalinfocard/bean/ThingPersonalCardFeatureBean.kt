package com.calverex.smart.uibizcomponents.personalinfocard.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/**
 * The personal centre card's style: the space between its sections, its side padding, corner
 * radius and background colour. No UI component config is served here, so it is the card's default (its icon-font style
 * too, the feature bean's), the inset and corners of the centre's default menu group.
 */
class ThingPersonalCardFeatureBean : FeatureBaseBean() {
    /** The card's background colour: the app's cell background (white). */
    val backgroundColor: Int = BACKGROUND_COLOR

    /** The card's corner radius, in dp. */
    val cornerRadius: Float = CORNER_RADIUS_DP

    /** The space between the centre's sections, in pixels. */
    fun getSectionSpace(context: Context): Float = SECTION_SPACE_DP * context.resources.displayMetrics.density

    /** The card's left and right inset, in pixels. */
    fun getPadding(context: Context): Float = PADDING_DP * context.resources.displayMetrics.density

    private companion object {
        const val SECTION_SPACE_DP = 12f
        const val PADDING_DP = 16f
        const val CORNER_RADIUS_DP = 12f
        const val BACKGROUND_COLOR = 0xFFFFFFFF.toInt()
    }
}
