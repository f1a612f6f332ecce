/*
 * Sends one version 1.0 request tied to the given home, and the listener receives the answer
 * parsed as a ConfigLimitBean.
 */
package com.calverex.smart.homepage.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.homepage.bean.ConfigLimitBean

/** Asks the cloud for the number of devices a home may hold. */
class DeviceLimitBusiness : Business() {

    fun queryDeviceAllowMaxNum(homeId: Long, listener: ResultListener<ConfigLimitBean>) {
        val params = ApiParams(API_DEVICE_MAX_NUM, "1.0")
        // The gid field carries the home whose device limit is asked for.
        params.gid = homeId
        asyncRequest(params, ConfigLimitBean::class.java, listener)
    }

    private companion object {
        const val API_DEVICE_MAX_NUM = "thing.m.device.allow.max.num"
    }
}
