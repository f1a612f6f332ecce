package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/** A flow that runs block for each collector. */
fun <T> buildFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)

/** Each pair of latest values of two flows, transformed, once both have given one. */
fun <T1, T2, R> combineLatest(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(flow, flow2, transform)

fun <T1, T2, R> combineFlowPair(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(flow, flow2, transform)

/**
 * Runs transform on collector with the latest value of every flow (index i from flows[i]) each
 * time one of them gives a value, once all have given one. The array is a fresh copy each time.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <R, T> combineInternal(
    collector: FlowCollector<R>,
    flows: Array<out Flow<T>>,
    arrayFactory: () -> Array<T>?,
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit
) {
    combine(flows.map { it as Flow<Any?> }) { it }.collect { values ->
        collector.transform(values as Array<T>)
    }
}
