package com.calverex.smart.push.keeplive.data.source.remote

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks the cloud for the keep-alive guide page of a phone platform; empty when it holds none. */
class GetGuideUrlBusiness : Business() {

    suspend fun getGuideUrl(platform: String): String = suspendCancellableCoroutine { cont ->
        val params = ApiParams("thing.m.app.keepalive.guide.get", "1.0").apply {
            setSessionRequire(true)
            putPostData("platform", platform)
        }
        asyncRequestString(params, object : ResultListener<String> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                cont.resume("")
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                cont.resume(bizResult ?: "")
            }
        })
    }
}
