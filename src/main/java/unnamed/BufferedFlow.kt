package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BufferedFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: pv0 = pv0.SUSPEND
) : xm1<T, T>(flow, context, capacity, onBufferOverflow) {
    override fun j(): Flow<T> {
        return w
    }

    /**
     * Fusion rebuilds around the same upstream w, so only the context, capacity and overflow
     * change.
     */
    override fun i(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: pv0
    ): tm1<T> {
        return BufferedFlow(w, context, capacity, onBufferOverflow)
    }

    /**
     * Collects the upstream directly into the collector.
     */
    override suspend fun q(collector: FlowCollector<T>) = w.collect(collector)
}
