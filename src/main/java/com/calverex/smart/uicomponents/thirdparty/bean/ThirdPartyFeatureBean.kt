package com.calverex.smart.uicomponents.thirdparty.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import unnamed.DimensionUtils

/** The third-party card's style: its padding, what DimensionUtils.parseDimension yields for the stored string. */
class ThirdPartyFeatureBean : FeatureBaseBean() {
    var padding: String? = null

    @Suppress("UNUSED_PARAMETER")
    fun getPadding(context: Context?): Float = DimensionUtils.parseDimension(padding)
}
