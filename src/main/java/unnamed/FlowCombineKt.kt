/*
 * Helpers that combine two flows into one through a caller's transform. flowCombine and
 * flowCombineTransform pass both flows as an array to combineInternal with a provider that
 * supplies no preallocated value array. They then read the values back by position: index 0 from
 * the first flow and 1 from the second. combineFlows and combine delegate to other combining
 * helpers, and the opt-in enables builder inference for the transform lambda.
 */
@file:OptIn(kotlin.experimental.ExperimentalTypeInference::class)

package unnamed

import kotlin.BuilderInference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Supplies no preallocated value array to combineInternal
private fun <T> createNullArrayProvider(): () -> Array<T>? = { null }

fun <T1, T2, R> combineFlows(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> =
    combineLatest(flow, flow2, transform)

@JvmName("flowCombine")
fun <T1, T2, R> flowCombine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            combineInternal(collector, arrayOf(flow, flow2), createNullArrayProvider()) { array ->
                emit(transform(array[0] as T1, array[1] as T2))
            }
        }
    }
}

@JvmName(name = "flowCombineTransform")
fun <T1, T2, R> Flow<T1>.flowCombineTransform(
    flow: Flow<T2>,
    @BuilderInference transform: suspend FlowCollector<R>.(T1, T2) -> Unit
): Flow<R> {
    val flows = arrayOf(this, flow)
    return buildFlow {
        // The transform runs with the output collector as receiver, so it may emit any number of
        // values per combination, unlike flowCombine, which emits exactly one.
        combineInternal(this, flows, createNullArrayProvider()) { it -> transform(it[0] as T1, it[1] as T2) }
    }
}

fun <T1, T2, R> Flow<T1>.combine(
    other: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> = combineFlowPair(this, other, transform)
