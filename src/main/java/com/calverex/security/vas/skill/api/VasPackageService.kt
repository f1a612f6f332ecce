/*
 * Declares the contract for a home's package queries: each query answers through a
 * VasResultCallback, and skill listeners are added and removed in pairs.
 */
package com.calverex.security.vas.skill.api

import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.skill.api.bean.EcommodityListBean
import com.calverex.security.vas.skill.api.bean.PurchaseServiceBean
import unnamed.BaseService

/**
 * The current home's service packages: the commodities on offer and the package bought.
 */
abstract class VasPackageService : BaseService() {

    abstract fun queryEcommodityList(callback: VasResultCallback<EcommodityListBean>)

    abstract fun queryPurchaseService(callback: VasResultCallback<PurchaseServiceBean>)

    /**
     * A listener passed here should be passed to unregisterSkillListener when its owner goes away.
     */
    abstract fun registerSkillListener(callback: VasSkillEventListener)

    abstract fun unregisterSkillListener(callback: VasSkillEventListener)
}
