/*
 * Keeps a process-wide count in a lazily created atomic integer that starts at zero. Create and
 * destroy events step it up or down, and every read or change logs and returns the resulting
 * value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

object DeviceListCounter {

    private val counter: Lazy<AtomicInteger> = lazy { AtomicInteger() }
    private fun getCounter(): AtomicInteger {
        return counter.value
    }
    fun getTotalCurrent(): Int {
        return getCounter().get().also { LogUtil.log("getTotalCurrent: $it") }
    }

    fun onDeviceListCreated(): Int {
        return getCounter().incrementAndGet().also { LogUtil.log("onDeviceListCreated: $it") }
    }

    fun onDeviceListDestroyed(): Int {
        return getCounter().decrementAndGet().also { LogUtil.log("onDeviceListDestroyed: $it") }
    }
}
