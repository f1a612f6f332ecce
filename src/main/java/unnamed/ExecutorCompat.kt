package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Turns on the remove-on-cancel policy of a ScheduledThreadPoolExecutor through reflection, and
 * returns false if that is not possible.
 */
object ExecutorCompat {
    /**
     * Looked up once; it stays null when the method cannot be found.
     */
    private val setRemoveOnCancelMethod: Method? = kotlin.runCatching {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", java.lang.Boolean.TYPE)
    }.getOrNull()

    @JvmStatic
    fun trySetRemoveOnCancel(executor: Executor): Boolean {
        // Returns false for other executor types, and also when the invoke call throws.
        return kotlin.runCatching {
            (executor as? ScheduledThreadPoolExecutor)?.let {
                val method = setRemoveOnCancelMethod ?: return false
                method.invoke(it, true)
                return true
            }
            return false
        }.getOrDefault(false)
    }
}
