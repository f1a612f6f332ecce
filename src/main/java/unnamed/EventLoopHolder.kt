/*
 * Keeps one MainDispatcher per thread in a ThreadLocal. Callers can read, replace or clear it.
 */
package unnamed

object EventLoopHolder {
    private val eventLoopLocal = ThreadLocal<MainDispatcher>()

    fun getEventLoopOrNull(): MainDispatcher? {
        return eventLoopLocal.get()
    }

    fun getEventLoop(): MainDispatcher {
        // Creates the dispatcher lazily on this thread's first call and caches it.
        return eventLoopLocal.get() ?: createMainDispatcher().also {
            eventLoopLocal.set(it)
        }
    }

    fun clearEventLoop() {
        eventLoopLocal.set(null)
    }

    fun setEventLoop(eventLoop: MainDispatcher) {
        eventLoopLocal.set(eventLoop)
    }
}
