/*
 * Adapts a product-list network callback to HealthResultListener and passes on only the first
 * ProductBean of a successful result.
 */
package com.calverex.smart.homepage.menu.item

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.bean.ProductBean

class HealthBusinessGetEntranceInfoListener(private val listener: HealthResultListener) :
    Business.ResultListener<ArrayList<ProductBean>> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<ProductBean>?,
        apiName: String?
    ) {
        // Both values are null when the response itself is null.
        listener.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<ProductBean>?,
        apiName: String?
    ) {
        // A null or empty list is reported as an error with code "-1", so onSuccess is reached
        // only when at least one product exists.
        if (!bizResult.isNullOrEmpty()) {
            listener.onSuccess(bizResult[0])
        } else {
            listener.onError("-1", "result size 0")
        }
    }

}
