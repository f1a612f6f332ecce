/*
 * Gates mini-app kit API calls against a server-fetched white list. A method listed for a module
 * may only be called by the mini-programs named in its entry, while unlisted methods pass. The
 * list is fetched remotely, saved as JSON in CacheStore and kept in a companion field, so check
 * reads memory first and reads the store only until a parse succeeds. Check returns NEXT or
 * CONSUMED, rejecting the callback with a no-permission error when it consumes, and intercept maps
 * that result onto the interceptor chain.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.zenlanex.smart.gzlminiapp.core.api.InterceptorCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.bean.MiniWhiteListInfoBean
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError

/**
 * kit模块权限校验拦截器
 */
class KitWhiteListInterceptor : BaseInterceptor() {

    companion object {
        private const val TAG = "GZLKitWhiteInterceptor"
        /**
         * Filled on the first successful parse from CacheStore. saveWhiteList writes to the
         * store and replaces the loaded value.
         */
        private var cachedWhiteList: MiniWhiteListInfoBean? = null

        @JvmStatic
        fun getCachedWhiteList(): MiniWhiteListInfoBean? {
            // A null field, meaning never loaded or a failed parse, makes each call read and parse
            // the stored string again.
            if (cachedWhiteList != null) {
                return cachedWhiteList
            }
            // An absent or empty stored value means no list, which check treats as allowing every
            // call.
            val cacheStr = CacheStore.getString("miniapp_kit_white_list")
            if (cacheStr.isNullOrEmpty()) {
                return null
            }
            try {
                val whiteList = JSON.parseObject(cacheStr, MiniWhiteListInfoBean::class.java)
                cachedWhiteList = whiteList
                MiniAppLogger.info(TAG, "get mmkv cache: $whiteList")
                return whiteList
            } catch (e: JSONException) {
            }
            return null
        }

        @JvmStatic
        @JvmOverloads
        fun fetchWhiteList(listener: OnResponseListener<MiniWhiteListInfoBean>? = null) {
            // Each call makes a new client, and the wrapper listener saves a successful result
            // before the caller's optional listener is told.
            val service = LangRemoteClient()
            service.request(WhiteListResponseListener(listener))
        }

        @JvmStatic
        fun saveWhiteList(data: MiniWhiteListInfoBean) {
            val json = JSON.toJSONString(data)
            CacheStore.putString("miniapp_kit_white_list", json)
            cachedWhiteList = data
        }

        class WhiteListResponseListener(
            private val listener: OnResponseListener<MiniWhiteListInfoBean>?
        ) : OnResponseListener<MiniWhiteListInfoBean> {
            override fun onFailure(
                bizResponse: BusinessResponseWrapper?,
                bizResult: MiniWhiteListInfoBean?,
                apiName: String?
            ) {
                // Failures leave the saved list unchanged; they are only logged and passed on.
                MiniAppLogger.debug(
                    TAG,
                    "${bizResponse?.errorCode}${bizResponse?.errorMsg}"
                )
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(
                bizResponse: BusinessResponseWrapper?,
                bizResult: MiniWhiteListInfoBean?,
                apiName: String?
            ) {
                // A null result is not saved, so the previous list stays, but the caller still
                // gets onSuccess.
                bizResult?.let {
                    saveWhiteList(it)
                }
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }

        }
    }

    override fun check(
        info: RequestInfo,
        callback: IGZLResultCallback2<String>?
    ): Result {
        val whiteListData = getCachedWhiteList()
        val whiteList = whiteListData?.kitWhitelistInfoList
        // With no list, or an empty one, every request goes through.
        if (whiteList.isNullOrEmpty()) {
            return Result.NEXT
        }
        // Only the first entry matching both module and method counts, so later duplicates are
        // ignored. Each compared entry is logged.
        val whiteItem = whiteList.find {
            MiniAppLogger.info(
                TAG,
                "filter: ${it.moduleName}-${it.methodName} --> ${info.moduleName}-${info.methodName}"
            )
            it.methodName == info.methodName && it.moduleName == info.moduleName
        }
        whiteItem?.let {
            MiniAppLogger.info(TAG, "find whiteItem: ${it.methodName}")
            // For example, with an entry for module A, method m and ids [x], caller x gets NEXT
            // and caller y gets CONSUMED.
            return if (it.miniprogramIds.contains(info.miniprogramId)) {
                MiniAppLogger.info(TAG, "next: ${info.miniprogramId}")
                Result.NEXT
            } else {
                MiniAppLogger.debug(
                    TAG,
                    "consumed: ${info.miniprogramId}: ${it.methodName}"
                )
                // Without a callback the call is still consumed, but no error reaches anyone.
                if (callback != null) {
                    reject(callback, TUNIPluginError.MINIAPP_API_NO_PERMISSION)
                }
                Result.CONSUMED
            }
        }
        // No matching entry means the method isn't restricted.
        return Result.NEXT
    }

    override fun intercept(
        info: RequestInfo,
        callback: IGZLResultCallback2<String>?,
        interceptorCallback: InterceptorCallback
    ) {
        val result = check(info, callback)
        // NEXT continues through onContinue(). CONSUMED ends through onInterrupt().
        if (Result.NEXT == result) {
            interceptorCallback.onContinue()
        } else {
            interceptorCallback.onInterrupt()
        }
    }
}
