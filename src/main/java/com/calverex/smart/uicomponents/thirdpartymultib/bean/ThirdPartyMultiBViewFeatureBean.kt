package com.calverex.smart.uicomponents.thirdpartymultib.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import unnamed.DimensionUtils

/** The grid cell's style: its least width on a phone and on a pad, what DimensionUtils.parseDimension yields for the stored strings. */
class ThirdPartyMultiBViewFeatureBean : FeatureBaseBean() {
    var minWidth: String? = null
    var padMinWidth: String? = null

    @Suppress("UNUSED_PARAMETER")
    fun getMinWidth(context: Context?): Float = DimensionUtils.parseDimension(minWidth)

    @Suppress("UNUSED_PARAMETER")
    fun getPadMinWidth(context: Context?): Float = DimensionUtils.parseDimension(padMinWidth)
}
