/*
 * Adapts a network callback to HealthResultListener: a failure forwards the response's error code
 * and message, and a success reports the JSON "show" flag as the entrance decision with an empty
 * pid.
 */
package com.calverex.smart.homepage.menu.item

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class HealthBusinessCheckEntranceListener(private val listener: HealthResultListener) :
    Business.ResultListener<JSONObject> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: JSONObject?,
        apiName: String?
    ) {
        listener.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: JSONObject?,
        apiName: String?
    ) {
        // A missing or null "show" value counts as false.
        val result = bizResult?.getBoolean("show") ?: false
        listener.onSuccess(result, "")
    }

}
