/*
 * Keeps one DeviceSearcher per DeviceFoundCallback in a concurrent map. getOrCreateCallback
 * creates the searcher lazily with DeviceSearcher.init(), and removeCallback takes it out of the
 * map and closes it, so each callback should be removed once its search is done.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object DeviceFoundCallbackRegistry {
    private val callbackMap = ConcurrentHashMap<DeviceFoundCallback, DeviceSearcher>()

    /**清除数据**/
    fun removeCallback(deviceFoundCallback: DeviceFoundCallback): Boolean {
        val existing = callbackMap[deviceFoundCallback]
        if(existing != null) {
            // If another thread removed the entry after the lookup above, remove returns null and
            // this returns false without closing anything.
            val remove = callbackMap.remove(deviceFoundCallback) ?: return false
            remove.close()
            // description of the map state, not used further
            StringBuilder().append("clear success : ").append(callbackMap)
            return true
        }

        return false
    }

    /**创建数据**/
    fun getOrCreateCallback(deviceFoundCallback: DeviceFoundCallback): DeviceSearcher {
        if (callbackMap[deviceFoundCallback] == null) {
            // computeIfAbsent runs init at most once per key, even when two threads both see null
            // above.
            callbackMap.computeIfAbsent(deviceFoundCallback) { DeviceSearcher.init() }
            // description of the map state, not used further
            StringBuilder().append("new one : ").append(callbackMap)
        }
        return callbackMap[deviceFoundCallback]!!
    }
}
