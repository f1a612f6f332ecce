package com.calverex.security.vas.hybrid.api.bean

/** What the plan detail page is opened for. */
class OpenPlanDetailPageParams(
    val serviceType: String,
    val channelId: String,
    val dealerId: String,
    val ecommodityCode: String,
    val categoryCode: String,
)
