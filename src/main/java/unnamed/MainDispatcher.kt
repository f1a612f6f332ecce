package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/** A dispatcher bound to one thread, whose queued tasks that thread runs. */
abstract class MainDispatcher : CoroutineDispatcher() {
    abstract val thread: Thread

    /** Runs one queued task; false when none was queued. */
    abstract fun processNextEvent(): Boolean
}
