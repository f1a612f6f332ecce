/*
 * Wraps an upstream flow as a channel operator, so buffer and context operators applied to it fuse
 * into one channel stage. When fusion changes settings, create builds a new instance over the same
 * upstream. Collecting it without a channel simply forwards collection to the upstream flow.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BufferedFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {
    /**
     * Returning the bare upstream lets fusion drop this operator entirely when no channel is
     * needed.
     */
    override fun dropChannelOperators(): Flow<T> {
        return flow
    }

    /**
     * Fusion rebuilds around the same upstream flow, so only the context, capacity and overflow
     * change.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        return BufferedFlow(flow, context, capacity, onBufferOverflow)
    }

    /**
     * Emissions go straight to the collector with no transformation.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) = flow.collect(collector)
}
