/*
 * Holds the padding and top margin as text for a feature bean, and turns each into a float through
 * DimensionUtils.parseDimension when a view asks for it.
 */
package com.calverex.smart.uicomponents.thirdpartysingleb.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import unnamed.DimensionUtils

class ThirdPartySingleBViewFeatureBean : FeatureBaseBean() {
    var padding: String? = null
    var topMargin: String? = null

    fun getPadding(context: Context?): Float {
        return DimensionUtils.parseDimension(padding)
    }

    fun getTopMargin(context: Context): Float {
        return DimensionUtils.parseDimension(topMargin)
    }
}
