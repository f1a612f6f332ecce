package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Coroutine scopes for work started outside a lifecycle. */
object CoroutineActiveChecker {
    /** A scope whose coroutines run on the given context (a dispatcher). */
    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
