/*
 * Observer for the first home-detail result that asks the intelligence state service to refresh.
 * It ignores both the HomeBean and the cache flag, so a cached first result triggers the same
 * refresh as a fresh one.
 */
package com.calverex.smart.homepage.common.block.inner

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.homepage.api.log
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService

/**
 * 首次home数据返回刷新场景tab
 */
class IntelligenceBlockFirstResultObserver internal constructor(): GetHomeDetailFirstResultObserver {

    override fun onResult(homeBean: HomeBean, cache: Boolean) {
        log("IntelligenceBlock", "start refresh intelligence")
        val service = serviceOf<AbsIntelligenceStateService>()
        service?.refreshIntelligenceState(null)
    }

}
