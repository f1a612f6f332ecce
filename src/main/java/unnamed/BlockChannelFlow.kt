/*
 * Turns a suspending producer block into a ChannelFlow: on collection the ChannelFlow machinery
 * runs the block with a ProducerScope whose sends reach the collector. Fusing operators such as
 * buffer or flowOn call create, which rebuilds the flow around the same block with the new
 * context, capacity or overflow policy.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class BlockChannelFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context = context, capacity = capacity, onBufferOverflow = onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) { block.invoke(scope) }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = BlockChannelFlow(block, context, capacity, onBufferOverflow)

    override fun toString(): String {
        return "block[$block] -> ${super.toString()}"
    }
}
