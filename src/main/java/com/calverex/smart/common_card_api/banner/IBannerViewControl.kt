package com.calverex.smart.common_card_api.banner

import com.calverex.smart.common_card_api.IBannerData

/** Draws one banner page's data into its view. */
interface IBannerViewControl {
    fun bind(position: Int, data: IBannerData)
}
