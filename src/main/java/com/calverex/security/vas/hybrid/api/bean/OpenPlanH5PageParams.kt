package com.calverex.security.vas.hybrid.api.bean

/** What the plan page is opened for: the plan code, its seller and whether it is the free plan. */
class OpenPlanH5PageParams(
    val code: String,
    val channelId: String,
    val dealerId: String,
    val isFreePlan: Boolean,
)
