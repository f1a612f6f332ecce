/*
 * Sends three health center requests asynchronously, and each hands its reply to a listener built
 * around the caller's HealthResultListener.
 */
package com.calverex.smart.homepage.menu.item

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.sdk.bean.ProductBean

/** Asks the cloud whether the user has the health center entrance, its panel's product id and that product. */
internal class HealthBusiness : Business() {

    /**
     * No gid is set here, unlike EnergyBusiness.checkEntrance, which passes a home id.
     */
    fun checkEntrance(listener: HealthResultListener) {
        asyncRequest(ApiParams(API_ENTRANCE, "1.0"), HealthBusinessCheckEntranceListener(listener))
    }

    fun getPid(listener: HealthResultListener) {
        asyncRequest(ApiParams(API_PID, "1.0"), HealthBusinessGetPidListener(listener))
    }

    /**
     * Reuses the energy product request with withUi true: a one-item productIds list, answered as
     * a list of ProductBean.
     */
    fun getEntranceInfo(pid: String, listener: HealthResultListener) {
        asyncArrayList(EnergyBusiness.productParams(pid, true), ProductBean::class.java,
            HealthBusinessGetEntranceInfoListener(listener))
    }

    private companion object {
        const val API_ENTRANCE = "thing.m.health.center.entrance"
        const val API_PID = "thing.m.health.center.pid"
    }
}
