/*
 * Adapts the network layer's Business result listener to an IThingResultCallback, so callers only
 * handle a success list or an error pair. Each instance wraps one callback and forwards exactly
 * one of the two outcomes to it. The failure path turns a missing response into null error fields
 * instead of throwing.
 */
package com.calverex.smart.activator.panel.search.sub.search

import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import java.util.ArrayList

/**
 * 将 Business 请求结果转交给 [IThingResultCallback]。
 *
 * 失败时 bizResponse 可能为空,使用 null-safe 调用取错误码与错误信息。
 */
class ModelResultListener internal constructor(
    private val callback: IThingResultCallback<ArrayList<DeviceSupportBean>>
) : Business.ResultListener<ArrayList<DeviceSupportBean>> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<DeviceSupportBean>?,
        apiName: String?
    ) {
        // Any partial bizResult is dropped on failure. If bizResponse is null, both the code and
        // the message reach the callback as null.
        callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<DeviceSupportBean>?,
        apiName: String?
    ) {
        // bizResult is passed through as-is, so the callback can receive null. The response
        // envelope and apiName are not forwarded.
        callback.onSuccess(bizResult)
    }
}
