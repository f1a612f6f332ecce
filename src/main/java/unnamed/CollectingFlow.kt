package unnamed

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/**
 * Base [Flow] whose [collect] wraps the collector in a [SafeFlowCollector]
 * and releases it once [collectValues] returns or throws.
 */
@FlowPreview
abstract class CollectingFlow<T> : Flow<T>, CancellableFlow<T> {
    /**
     * The finally block releases the wrapper even when collectValues throws or is cancelled, so
     * every collect call releases the wrapper it created.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeFlowCollector(collector, coroutineContext)
        try {
            collectValues(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Emits the values of this flow into [collector].
     */
    public abstract suspend fun collectValues(collector: FlowCollector<T>)
}
