package unnamed

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

/**
 * A mini app's unique code: "<miniprogramId>_<channelId>", its id and the channel (version line)
 * it is opened on. A code without both parts gives null. The config a code stands for is asked of
 * the cloud and kept with the container's cache (CacheStore) once it came.
 */
object ArrayRegistry {
    class UniqueCodeInfo(private val miniprogramId: String, private val channelId: String) {
        fun getMiniprogramId(): String = miniprogramId

        fun getChannelId(): String = channelId
    }

    private val registered = java.util.concurrent.CopyOnWriteArraySet<String>()

    /** The container's start: nothing is registered until the home's widget cards register their codes. */
    @JvmStatic
    fun initialize() {
    }

    /** Keeps the mini programs' codes that the home's widget cards hold. */
    @JvmStatic
    fun register(vararg codes: String) {
        registered.addAll(codes)
    }

    @JvmStatic
    fun parseUniqueCode(uniqueCode: String): UniqueCodeInfo? {
        val index = uniqueCode.indexOf('_')
        if (index <= 0 || index == uniqueCode.length - 1) return null
        return UniqueCodeInfo(uniqueCode.substring(0, index), uniqueCode.substring(index + 1))
    }

    private fun configKey(uniqueCode: String) = "code_config_$uniqueCode"

    @JvmStatic
    fun getLocalConfig(uniqueCode: String?): CodeConfigInfo? {
        if (uniqueCode.isNullOrEmpty()) return null
        val json = CacheStore.getString(configKey(uniqueCode)) ?: return null
        return JSON.parseObject(json, CodeConfigInfo::class.java)
    }

    /** The config from the cloud: success with it (kept), or the cloud's error. */
    @JvmStatic
    fun requestConfig(uniqueCode: String, callback: IGZLResultCallback<GZLCheckResult<CodeConfigInfo>>) {
        LangRemoteClient().requestCodeConfig(uniqueCode, object : OnResponseListener<CodeConfigInfo> {
            override fun onFailure(bizResponse: BusinessResponseWrapper?, bizResult: CodeConfigInfo?, apiName: String?) {
                callback.onResult(GZLCheckResult(false, bizResponse?.errorCode, bizResponse?.errorMsg))
            }

            override fun onSuccess(bizResponse: BusinessResponseWrapper?, bizResult: CodeConfigInfo?, apiName: String?) {
                if (bizResult != null) {
                    CacheStore.putString(configKey(uniqueCode), JSON.toJSONString(bizResult))
                }
                callback.onResult(GZLCheckResult(true, bizResult))
            }
        })
    }
}
