/*
 * Turns the product info network callback into EnergyResultListener calls: failures forward the
 * response's error code and message, and a success passes on a single product.
 */
package com.calverex.smart.homepage.menu.item

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.bean.ProductBean

internal class EnergyGetInfoListener(private val listener: EnergyResultListener) :
    Business.ResultListener<ArrayList<ProductBean>> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<ProductBean>?,
        requestId: String?
    ) {
        listener.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<ProductBean>?,
        requestId: String?
    ) {
        // A null or empty list is reported as an error with code "-1"; otherwise only the first
        // product is passed on and any others are ignored.
        if (bizResult == null || bizResult.isEmpty()) {
            listener.onError("-1", "result size 0")
            return
        }
        listener.onSuccess(bizResult[0])
    }

}
