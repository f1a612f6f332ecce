package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniWhiteListInfoBean
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

/**
 * The mini app container's cloud requests. The kit API whitelist is fetched by
 * thing.m.miniapp.kit.whitelist.fetch, a unique code's config by thing.m.miniapp.code.config.get,
 * a preview (experience) version's info by thing.m.miniapp.preview.info.get, a mini app's
 * compliance switch by thing.m.miniapp.compliance.get and its platform config by
 * thing.m.miniapp.platform.config.get (names of ours: no line of the tree names these APIs).
 */
class LangRemoteClient : Business() {

    fun request(listener: OnResponseListener<MiniWhiteListInfoBean>) {
        asyncRequest(
            ThingApiParams("thing.m.miniapp.kit.whitelist.fetch", "1.0"),
            MiniWhiteListInfoBean::class.java,
            answer(listener)
        )
    }

    private fun <T> answer(listener: OnResponseListener<T>): Business.ResultListener<T> =
        object : Business.ResultListener<T> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                listener.onFailure(BusinessResponseWrapper(bizResponse), bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                listener.onSuccess(BusinessResponseWrapper(bizResponse), bizResult, apiName)
            }
        }

    fun requestCodeConfig(uniqueCode: String, listener: OnResponseListener<CodeConfigInfo>) {
        val params = ThingApiParams("thing.m.miniapp.code.config.get", "1.0")
        params.putPostData("code", uniqueCode)
        asyncRequest(params, CodeConfigInfo::class.java, answer(listener))
    }

    fun requestMiniAppInfo(
        miniAppId: String?, channelId: String?, appKey: String?, productKey: String?,
        version: String?, experienceCode: String?, listener: OnResponseListener<MiniAppInfo>
    ) {
        val params = ThingApiParams("thing.m.miniapp.preview.info.get", "1.0")
        params.putPostData("miniProgramId", miniAppId)
        params.putPostData("channelId", channelId)
        params.putPostData("appKey", appKey)
        params.putPostData("productId", productKey)
        params.putPostData("version", version)
        params.putPostData("experienceCode", experienceCode)
        asyncRequest(params, MiniAppInfo::class.java, answer(listener))
    }

    fun fetchRemote(miniAppId: String, listener: OnResponseListener<Boolean>) {
        val params = ThingApiParams("thing.m.miniapp.compliance.get", "1.0")
        params.putPostData("miniProgramId", miniAppId)
        asyncRequestBoolean(params, answer(listener))
    }

    /** The config as JSON, or null when the cloud refused the request. */
    fun requestPlatformConfig(miniAppId: String?, channelId: String?, entryPath: String?, callback: IGZLResultCallback<JSONObject?>) {
        val params = ThingApiParams("thing.m.miniapp.platform.config.get", "1.0")
        params.putPostData("miniProgramId", miniAppId)
        params.putPostData("channelId", channelId)
        params.putPostData("path", entryPath)
        asyncRequest(params, object : Business.ResultListener<JSONObject> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) = callback.onResult(null)

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) = callback.onResult(bizResult)
        })
    }

    /**
     * A mini app version's languages, asked synchronously: no line names the cloud's API for them, so
     * none is made up here and no language comes (the answer has no result, as a refused call).
     */
    fun fetchAppLang(version: String?): BusinessResponseWrapper = BusinessResponseWrapper(null)

    /** A panel's languages for a locale: as fetchAppLang, no API named, so no language comes. */
    fun fetchMiniAppLang(miniAppId: String?, entryPath: String?, locale: String?, langKey: String?): BusinessResponseWrapper =
        BusinessResponseWrapper(null)
}
