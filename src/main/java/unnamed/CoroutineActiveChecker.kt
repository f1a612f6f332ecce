package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.coroutineScope

/** Coroutine scopes for work started outside a lifecycle. */
object CoroutineActiveChecker {
    /** A scope whose coroutines run on the given context (a dispatcher). */
    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Runs the block in a scope of its own and returns its result once all it started is done. */
    suspend fun <R> call(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = scope(context)

    /** A scope on the main thread whose coroutines fail one by one (MainScope). */
    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()

    /** A new scope on the main thread (MainScope) for a page to run its work in. */
    @JvmStatic
    fun newScope(): CoroutineScope = MainScope()

    /** Cancels the scope's coroutines. */
    @JvmStatic
    fun cancel(scope: CoroutineScope) = scope.cancel()

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive
}
