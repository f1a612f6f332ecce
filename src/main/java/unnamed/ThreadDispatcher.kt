package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

/** An event loop of [thread]: dispatched tasks queue up until that thread processes them. */
class ThreadDispatcher(override val thread: Thread) : MainDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (Thread.currentThread() !== thread) LockSupport.unpark(thread)
    }

    override fun processNextEvent(): Boolean {
        val task = queue.poll() ?: return false
        task.run()
        return true
    }
}
