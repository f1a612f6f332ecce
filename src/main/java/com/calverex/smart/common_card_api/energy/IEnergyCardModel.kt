package com.calverex.smart.common_card_api.energy

import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** The energy card's model, as the banner hosts it: reportExposure() reports the card's exposure, refreshState() asks for its state again, createBannerData() makes its banner entry. */
interface IEnergyCardModel {
    fun reportExposure()

    fun refreshState()

    fun createBannerData(data: IntelligenceBean): IBannerData
}
