package unnamed

import kotlinx.coroutines.flow.Flow

/** Small helpers to take values from flows. */
object ChannelFlows {
    /** The flow as a plain Flow (to collect it in the caller's scope). */
    @JvmStatic
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow

    /** Collects every value of the flow with the action, until the calling coroutine ends. */
    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }
}
