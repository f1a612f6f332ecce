/*
 * Coroutine dispatcher sending each dispatched block to its DispatchQueue; dispatch is skipped
 * only when the immediate main dispatcher needs none and the queue can run.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class QueueCoroutineDispatcher : CoroutineDispatcher() {
    @JvmField
    val queue = DispatchQueue()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.enqueue(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        return !queue.canRun()
    }
}
