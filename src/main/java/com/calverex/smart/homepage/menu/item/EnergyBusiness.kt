package com.calverex.smart.homepage.menu.item

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.sdk.bean.ProductBean

/** Asks the cloud whether a home has the energy entrance (and its panel's product), and for that product. */
internal class EnergyBusiness : Business() {

    fun checkEntrance(homeId: Long, listener: EnergyResultListener) {
        val params = ApiParams(API_ENTRANCE, "1.0")
        params.gid = homeId
        asyncRequest(params, EnergyEntranceResultListener(listener))
    }

    /** The product's info (the first of the list answers); [withUi] also asks for its panel's UI info. */
    fun getInfo(pid: String, withUi: Boolean, listener: EnergyResultListener) {
        asyncArrayList(productParams(pid, withUi), ProductBean::class.java, EnergyGetInfoListener(listener))
    }

    companion object {
        const val API_ENTRANCE = "thing.m.energy.entrance.check"
        const val API_PRODUCT = "thing.m.product.info.list"

        fun productParams(pid: String, withUi: Boolean): ApiParams = ApiParams(API_PRODUCT, "1.0").apply {
            putPostData("productIds", listOf(pid))
            putPostData("withUiInfo", withUi)
        }
    }
}
