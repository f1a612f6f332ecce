package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a load in the scope; a failure goes to onError instead of the scope. */
fun CoroutineScope.launchDataLoad(onError: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
    launch {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }

/** Runs a task in the scope; a failure is logged. */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job =
    launchDataLoad({ AppLogger.error("launchTask", it) }, block)
