/*
 * A launch step that resolves a mini app's configuration from the uniqueCode string in its bundle.
 * check fails at once when there is no mini app or code, continues at once when ArrayRegistry has
 * a local config, and otherwise starts a remote request and returns WAITING. The remote path
 * applies the fetched config and requests the platform config on a background thread. It then
 * moves to the next step whether that request fails or succeeds.
 */
package unnamed

import android.os.BaseBundle
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.platformconfig.PlatformConfigServiceImpl
import com.zenlanex.smart.gzlminiapp.open.api.platformconfig.OnPlatformConfigGetListener

class UniqueCodeCheckStep : MiniAppLaunchStep() {

    /**
     * A null or unsuccessful result goes to the callback as it is and ends the step. A successful
     * one is applied before the platform request, and with no data the chain moves to the next
     * step straight away.
     */
    private fun onConfigFetched(builder: BackTracker.Builder, callback: IGZLResultCallback<GZLCheckResult<Any>>?, result: GZLCheckResult<CodeConfigInfo>?) {
        if (result == null || !result.isSuccess) {
            callback?.onResult(result as GZLCheckResult<Any>?)
            return
        }
        val info = result.data
        checkLaunchConfig(builder, info, null, true)
        if (info != null) {
            ThreadPools.backgroundExecutor().execute {
                requestPlatformConfig(info, builder, callback)
            }
        } else {
            next(builder, callback)
        }
    }

    private fun requestPlatformConfig(info: CodeConfigInfo, builder: BackTracker.Builder, callback: IGZLResultCallback<GZLCheckResult<Any>>?) {
        val service = ServiceManager.getInstance().getService(PlatformConfigServiceImpl::class.java.name) as PlatformConfigServiceImpl?
        // Continue with the next step whether the platform config came from cache or network
        service?.requestPlatformConfig(
            info.miniprogramId, info.channelId, true,
            builder.miniApp?.launchType == 3, builder.entryPath,
            object : OnPlatformConfigGetListener {
                override fun onFailure(hasCache: Boolean) {
                    next(builder, callback)
                }

                override fun onSuccess(hasCache: Boolean) {
                    next(builder, callback)
                }
            }
        )
    }

    override fun check(builder: BackTracker.Builder, callback: IGZLResultCallback<GZLCheckResult<Any>>?): CheckState {
        val miniApp = builder.miniApp ?: return CheckState.FAIL.also {
            callback?.onResult(GZLCheckResult<Any>(false))
        }
        val bundle: BaseBundle? = miniApp.bundleData
        val uniqueCode = bundle?.getString("uniqueCode", null)

        if (uniqueCode.isNullOrEmpty()) {
            callback?.onResult(GZLCheckResult<Any>(false))
            return CheckState.FAIL
        }

        // A local hit applies the config and returns TO_NEXT without calling the callback here,
        // and no request is made.
        val cached = ArrayRegistry.getLocalConfig(uniqueCode)
        if (cached != null) {
            checkLaunchConfig(builder, cached, null, true)
            return CheckState.TO_NEXT
        }

        ArrayRegistry.requestConfig(uniqueCode) { result ->
            onConfigFetched(builder, callback, result)
        }
        return CheckState.WAITING
    }
}
