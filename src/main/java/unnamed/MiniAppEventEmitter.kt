/*
 * Keeps JS callbacks from a mini app keyed by callback hash and event name. Each callback is
 * retained through jsHelper when subscribed. emit calls every callback whose key ends in the event
 * name, using the mini app's runtime. subscribe returns the key that unsubscribe needs. moduleName
 * only appears in a warning log. The map is a plain HashMap.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

class MiniAppEventEmitter<R, V>(
    private val miniApp: MiniApp,
    private val jsHelper: JSHelper<R, V>,
) {
    private val subscriptions = HashMap<String, V>()

    // Key format: "<callback hash>_<event name>"
    private fun createListenerKey(eventName: String, callback: V): String {
        // For example, hash 12345 and "change" give "12345_change", and a null callback gives
        // "null_change". The same callback subscribed twice to one event replaces its entry, and
        // different callbacks with equal hashes collide.
        return callback?.hashCode().toString() + "_" + eventName
    }

    fun subscribe(moduleName: String?, eventName: String, callback: V): String {
        val listenerId = createListenerKey(eventName, callback)
        Logger.info(TAG, "key => $listenerId")
        subscriptions[listenerId] = jsHelper.retain(callback)
        return listenerId
    }

    /**
     * Returns true only when the key was present.
     */
    fun unsubscribe(listenerId: String): Boolean {
        val unsubscribeResult = subscriptions.remove(listenerId)
        Logger.debug(TAG, "unSubscribe result => $unsubscribeResult")
        return unsubscribeResult != null
    }

    fun emit(moduleName: String?, eventName: String, res: Array<Any>) {
        // filter builds a new map, so subscriptions changed by a callback do not alter this pass.
        val tempSubscriptions = subscriptions.filter {
            // The hash part holds no underscore, so everything after the first one is the full
            // event name, even if that name has underscores. Matching is exact.
            it.key.substringAfter("_") == eventName
        }
        tempSubscriptions.forEach { entry ->
            val callback = entry.value
            if (jsHelper.isFunction(callback)) {
                // Each call retains the callback again before invoking it.
                val jsObj = jsHelper.retain(callback)
                jsHelper.callFunction((miniApp.runtime() ?: Any()) as R, jsObj, *res)
            } else {
                Logger.warn(
                    TAG,
                    "Can't found JS function from mSubscriptions where moduleName:$moduleName eventName: $eventName ",
                )
            }
        }
    }

    companion object {
        private const val TAG = "RNEventEmitter"
    }
}
