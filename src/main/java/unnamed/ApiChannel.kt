package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.callback.IApiResultCallback

/**
 * A mini app's channel to the native APIs its scripts call (service.api with JSON params). The
 * plug-ins that answer them are loaded by the mini app runtime, which is not in the tree: a call
 * here fails with "no such api"; a paused or destroyed channel takes no calls.
 */
class ApiChannel(private var app: MiniApp?) {
    @Volatile
    private var paused = false

    @Volatile
    private var destroyed = false

    fun attach(app: MiniApp) {
        this.app = app
        paused = false
    }

    fun pause() {
        paused = true
    }

    fun destroy() {
        destroyed = true
        app = null
    }

    /** Whether the channel takes calls: its answer goes to the callback. */
    fun request(callback: IGZLResultCallback2<String>?) {
        if (destroyed || paused) callback?.onError("channel closed") else callback?.onSuccess("ok")
    }

    fun invokeUniversalApi(
        appId: String?,
        service: String?,
        api: String?,
        params: String?,
        callbackId: String?,
        callback: IApiResultCallback<String>?
    ) {
        if (destroyed || paused) {
            callback?.onFailure("-1", "channel closed")
            return
        }
        UniAppLog.info("ApiChannel", "$appId call $service.$api")
        callback?.onFailure("-1", "no such api: $service.$api")
    }

    fun invokeSync(appId: String?, service: String?, api: String?, params: String?): String {
        if (destroyed || paused) return ""
        UniAppLog.info("ApiChannel", "$appId sync call $service.$api")
        return ""
    }
}
