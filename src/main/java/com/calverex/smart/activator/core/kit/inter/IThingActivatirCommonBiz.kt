package com.calverex.smart.activator.core.kit.inter

import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.GatewayBriefBean
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.android.network.Business

/** The pairing flow's cloud questions (ThingActivatorCoreKit.commonBizOpt). */
interface IThingActivatirCommonBiz {
    /** Whether the sub-device devId is bound already: the brief's devId is set when it is. */
    fun queryGatewayBrief(devId: String, listener: Business.ResultListener<GatewayBriefBean>)

    /** The gateway category paired over Wi-Fi that a sub-device may need first (of the kept gateway categories). */
    fun getActivatorCategory(): CategoryLevelThirdBean?

    /** The gateway category paired over Bluetooth that a sub-device may need first (of the kept gateway categories). */
    fun getBleCategory(): CategoryLevelThirdBean?

    /** Asks the cloud for the gateway categories again; the two above read what it kept. */
    fun requestCategoryList(response: IResultResponse<List<CategoryLevelOneBean>>)
}
