package com.calverex.smart.activator.core.kit.inter

import com.calverex.smart.activator.core.kit.bean.GatewayBriefBean
import com.calverex.smart.android.network.Business

/** The pairing flow's cloud questions (ThingActivatorCoreKit.commonBizOpt). */
interface IThingActivatirCommonBiz {
    /** Whether the sub-device devId is bound already: the brief's devId is set when it is. */
    fun queryGatewayBrief(devId: String, listener: Business.ResultListener<GatewayBriefBean>)
}
