/*
 * Runs a producer coroutine that feeds a ReceiveChannel and lets its body suspend until the
 * channel closes. produce creates the channel and scope context, wraps both in a
 * ProducerChannelCoroutine, attaches the optional completion handler, starts the block and returns
 * the coroutine as the channel the caller reads. awaitClose, called inside that block, waits on a
 * continuation that the channel's close handler resumes, then runs the cleanup lambda.
 */
package unnamed

import kotlin.BuilderInference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // The caller's Job must be this very scope object, so a call from a child coroutine or another
    // scope fails with IllegalStateException before any handler is registered.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
            val cont = ResumableContinuation<Unit>(uCont.intercepted(), 1)
            cont.setupCancellation()
            invokeOnClose { cont.resume(Unit) }
            // Whatever comes back here is returned by suspendCoroutineUninterceptedOrReturn:
            // either an immediate result or the marker that makes the caller suspend.
            cont.takeResult()
        }
    } catch (e: Throwable) {
        // The cleanup block also runs when the wait ends with an exception
        block()
        throw e
    }
    // Reached only when the wait returned normally, so block runs once on either path.
    block()
}

fun <E> CoroutineScope.produce(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = 0,
        onBufferOverflow: OverflowMode = OverflowMode.SUSPEND,
        start: LaunchMode = LaunchMode.DEFAULT,
        onCompletion: ((Throwable?) -> Unit)? = null,
        @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = createChannel<E>(capacity, onBufferOverflow)
    val newContext = newScopeContext(context)
    val coroutine = ProducerChannelCoroutine(newContext, channel)
    if (onCompletion != null) coroutine.addCompletionHandler(onCompletion)
    coroutine.begin(start, coroutine, block)
    return coroutine
}

/**
 * Shorter overload that suspends senders on a full buffer, starts with LaunchMode.DEFAULT and
 * attaches no completion handler.
 */
@ExperimentalCoroutinesApi
fun <E> CoroutineScope.produce(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = 0,
        @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> =
        produce(context, capacity, OverflowMode.SUSPEND, LaunchMode.DEFAULT, null, block)
