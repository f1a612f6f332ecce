package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// The first element found is kept as is; from the second one on, elements are counted
private val countAll = { count: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // A non-Int count is the one element kept so far, which counts as 1, so the second element
        // makes it 2.
        val c = if (count is Int) count else 1
        if (c == 0) element else c + 1
    } else {
        // Other elements leave the count unchanged.
        count
    }
}

/**
 * Keeps the first thread context element seen and ignores later ones.
 */
private val findOne = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    if (found != null) found else element as? ThreadContextElement<*>
}

private val updateState = { state: ThreadContextState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        val ctxElem = element as ThreadContextElement<Any?>
        state.append(ctxElem, ctxElem.updateThreadContext(state.context))
    }
    state
}

/** Restores the thread context saved by [updateThreadContext]. */
@Suppress("UNCHECKED_CAST")
public fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    when {
        // No thread context elements were updated, so there is nothing to restore.
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadContextState -> oldState.restore(this)
        else -> (fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

/** Returns 0 when there are no thread context elements, the only element, or their count. */
public fun CoroutineContext.countThreadElements(): Any = fold(0, countAll)!!

/** Updates the thread context and returns the state needed to restore it. */
@Suppress("UNCHECKED_CAST")
public fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A null oldState means nothing was counted yet, so the count is taken here; a non-null value
    // is reused as given.
    val state = oldState ?: countThreadElements()
    return when {
        // A count of 0 means no thread context elements, so restoreThreadContext returns at once
        // on this marker.
        state === 0 -> NO_THREAD_ELEMENTS
        // Two or more elements: each one's old value is saved in a state sized to the count, for
        // restoreThreadContext to undo.
        state is Int -> fold(ThreadContextState(this, state), updateState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}
