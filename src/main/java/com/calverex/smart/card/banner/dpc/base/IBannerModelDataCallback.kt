package com.calverex.smart.card.banner.dpc.base

import com.calverex.smart.common_card_api.IBannerData

/** Gets a banner model's data for its plug-in type, and whether the entry shows. */
interface IBannerModelDataCallback {
    fun onModelData(type: String, data: List<IBannerData>, isShow: Boolean)
}
