@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

/**
 * A channel flow over an upstream [flow] (kotlinx.coroutines keeps its own operator base internal):
 * a subclass tells how the upstream reaches a collector ([flowCollect]). Through a channel each
 * value is sent on to the collecting side; with an optional channel (capacity -3) and nothing to
 * change in the collector's context, the upstream is collected directly, with no channel.
 */
abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(FlowCollector { value -> scope.send(value) })

    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == OPTIONAL_CHANNEL) {
            val collectContext = currentCoroutineContext()
            if (collectContext + context == collectContext) return flowCollect(collector)
        }
        super.collect(collector)
    }

    override fun toString(): String = "$flow -> ${super.toString()}"

    private companion object {
        const val OPTIONAL_CHANNEL = -3
    }
}
