package com.calverex.smart.common_card_api.energy

import com.calverex.smart.common_card_api.IBannerData
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** The energy card's model, as the banner hosts it: a() reports the card's exposure, b() asks for its state again, c() makes its banner entry. */
interface IEnergyCardModel {
    fun a()

    fun b()

    fun c(data: IntelligenceBean): IBannerData
}
