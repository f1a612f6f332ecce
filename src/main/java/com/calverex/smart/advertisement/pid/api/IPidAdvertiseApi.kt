/*
 * Declares the banner request contract: a caller passes a Business.ResultListener that receives
 * the parsed list of PidAdvertiseBean, and a nested helper supplies the API name.
 */
package com.calverex.smart.advertisement.pid.api

import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseBean
import com.calverex.smart.android.network.Business

interface IPidAdvertiseApi {

    object PidBannerApiPath {
        @JvmStatic
        fun getBannerApiName(api: IPidAdvertiseApi): String {
            // The api argument is not read, so every implementation gets the same fixed name.
            return "m.ecm.cvas.service.app.banner.get"
        }
    }

    /**
     * 异步请求 Banner 数据。
     *
     * @param listener 结果监听器。
     */
    fun requestBanners(listener: Business.ResultListener<ArrayList<PidAdvertiseBean>>)
}
