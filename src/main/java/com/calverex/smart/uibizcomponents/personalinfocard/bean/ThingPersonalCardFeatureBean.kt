package com.calverex.smart.uibizcomponents.personalinfocard.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/**
 * The personal centre card's style: the space between its sections. No UI component config is
 * served here, so it is the card's default (its icon-font style too, the feature bean's).
 */
class ThingPersonalCardFeatureBean : FeatureBaseBean() {
    /** The space between the centre's sections, in pixels. */
    fun getSectionSpace(context: Context): Float = SECTION_SPACE_DP * context.resources.displayMetrics.density

    private companion object {
        const val SECTION_SPACE_DP = 12f
    }
}
