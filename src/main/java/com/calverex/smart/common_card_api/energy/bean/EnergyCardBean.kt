package com.calverex.smart.common_card_api.energy.bean

import android.content.Context
import com.calverex.smart.common_card_api.IBannerData

/** The energy card as the banner shows it: its state, id, texts, icon, link, chart and what a tap does. */
data class EnergyCardBean(
    val stateData: EnergyState = EnergyState.NONE,
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val icon: String? = null,
    val jumpLink: String? = null,
    val chartBean: EnergyChartBean? = null,
    val hasClose: Boolean = false,
    val changeStateClick: ((Context?) -> Unit?)? = null,
) : IBannerData
