/*
 * Turns the network callback of the entrance check into EnergyResultListener calls. A failure
 * forwards the response's error code and message. A success reads "flag" and "pid" from the JSON
 * result.
 */
package com.calverex.smart.homepage.menu.item

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

internal class EnergyEntranceResultListener(private val listener: EnergyResultListener) :
    Business.ResultListener<JSONObject> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: JSONObject?,
        requestId: String?
    ) {
        listener.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: JSONObject?,
        requestId: String?
    ) {
        val flag = bizResult?.getBoolean("flag")
        val pid = bizResult?.getString("pid")
        // A null result or a missing key is reported as a success with entrance false and an empty
        // pid, not as an error.
        if (flag == null || pid == null) {
            listener.onSuccess(false, "")
            return
        }
        listener.onSuccess(flag, pid)
    }

}
