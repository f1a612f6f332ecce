/*
 * Adapts a JSON network callback to HealthResultListener by turning the "pid" field into an
 * entrance flag and pid pair.
 */
package com.calverex.smart.homepage.menu.item

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class HealthBusinessGetPidListener(private val listener: HealthResultListener) :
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
        val result = bizResult?.getString("pid")
        // A present pid reports (true, pid), while a missing or null pid reports (false, "")
        // instead of an error, so the caller treats it as no entrance.
        if (result != null) {
            listener.onSuccess(true, result)
        } else {
            listener.onSuccess(false, "")
        }
    }

}
