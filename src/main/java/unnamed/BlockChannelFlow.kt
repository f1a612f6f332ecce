package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class BlockChannelFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowProducer<T>(context = context, capacity = capacity, onBufferOverflow = onBufferOverflow) {

    /**
     * Each collection runs block against that collection's producer scope.
     */
    override suspend fun produce(scope: ProducerScope<T>) { block.invoke(scope) }

    /**
     * A fused copy reuses the same block, with the new context, capacity and overflow settings.
     */
    override fun copyWith(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlowProducer<T> = BlockChannelFlow(block, context, capacity, onBufferOverflow)

    override fun toString(): String {
        return "block[$block] -> ${super.toString()}"
    }
}
