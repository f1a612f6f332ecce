/*
 * A check step that sets a mini app's animating flag from a per-app boolean kept in CacheStore. If
 * a cached value exists, check applies it at once, refreshes the cache in the background and
 * returns TO_NEXT. Otherwise it fetches the value remotely and returns WAITING, and the reply then
 * caches it, applies it and calls next. A failed request and a null result both count as false.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

class MiniAppComplianceChecker : BackTracker() {
    /**
     * The remote client is created only on first use.
     */
    private val repoLazy = lazy { LangRemoteClient() }
    private val repo by repoLazy

    private fun saveCompliance(miniappId: String, isEnable: Boolean) {
        CacheStore.putBoolean(complianceKey(miniappId), isEnable)
    }

    /**
     * For the id "abc" the key is "p_compliance_key_abc".
     */
    private fun complianceKey(miniappId: String): String {
        return "p_compliance_key_$miniappId"
    }

    /**
     * Returns null only when nothing was ever stored, which keeps "unknown" apart from a stored
     * false.
     */
    private fun readCompliance(miniappId: String): Boolean? {
        if (CacheStore.contains(complianceKey(miniappId))) {
            return CacheStore.getBoolean(complianceKey(miniappId))
        }
        return null
    }

    /**
     * The refreshed value only affects later checks; the current check has already used the cached
     * one.
     */
    private fun fetchCompliance(miniappId: String) {
        repo.fetchRemote(
            miniappId,
            object :
                OnResponseListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponseWrapper?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    saveCompliance(miniappId, false)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponseWrapper?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    saveCompliance(miniappId, bizResult == true)
                }

            })

    }

    override fun check(builder: Builder?, callback: IGZLResultCallback<GZLCheckResult<Any>>?): CheckState {
        // A null or empty id skips this step.
        if (builder?.miniAppId.isNullOrEmpty()) {
            return CheckState.TO_NEXT
        }
        val miniappId = builder?.miniAppId!!
        // The return inside this block exits check, so the blocking fetch below runs only on a
        // cache miss.
        readCompliance(miniappId)?.also { complianceOffStatus ->
            builder?.miniApp?.setAnimating(complianceOffStatus)
            // 异步去请求
            fetchCompliance(miniappId)
            return CheckState.TO_NEXT
        }

        repo.fetchRemote(
            miniappId,
            object :
                OnResponseListener<Boolean> {
                override fun onFailure(
                    bizResponse: BusinessResponseWrapper?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    val complianceOffStatus = false
                    saveCompliance(miniappId, complianceOffStatus)
                    builder?.miniApp?.setAnimating(complianceOffStatus)
                    // 流转到下一个检查点
                    next(builder, callback)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponseWrapper?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    val complianceOffStatus = bizResult == true
                    saveCompliance(miniappId, complianceOffStatus)
                    builder?.miniApp?.setAnimating(complianceOffStatus)
                    // 流转到下一个检查点
                    next(builder, callback)
                }

            })


        // The chain waits here until one of the listener methods above calls next.
        return CheckState.WAITING
    }

    companion object
}
