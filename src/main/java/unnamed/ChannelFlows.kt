package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/** Small helpers to take values from flows. */
object ChannelFlows {
    /** The flow as a plain Flow (to collect it in the caller's scope). */
    @JvmStatic
    /** A read-only view of this state flow (kotlinx asStateFlow). */
    fun <T> toStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

    fun <T> wrap(flow: Flow<T>): Flow<T> = flow

    /** Collects every value of the flow with the action, until the calling coroutine ends. */
    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }

    /** The channel's values as a flow (each value goes to one collector). */
    fun <T> asFlow(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()

    /** Collects the flow, cancelling the action still running for an older value when a newer one comes. */
    suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collectLatest(action)
    }

    /** The flow without repeats of the value just sent. */
    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The flow's latest value as state held in [scope], from [initial] on. */
    @JvmStatic
    fun <T> toState(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> =
        flow.stateIn(scope, started, initial)

    /** The channel's values as a flow (each to one collector): [asFlow] under the delay page's name. */
    fun <T> toFlow(channel: ReceiveChannel<T>): Flow<T> = asFlow(channel)
}
