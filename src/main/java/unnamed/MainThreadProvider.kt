package unnamed

/**
 * Binds a ThreadDispatcher to whichever thread calls this, not necessarily the main one.
 */
fun createMainDispatcher(): MainDispatcher {
    return ThreadDispatcher(Thread.currentThread())
}
