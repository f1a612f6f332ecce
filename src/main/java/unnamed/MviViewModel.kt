package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.device.list.management.base.IAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the MVI view models: actions come in through dispatch, the screen state is one StateFlow,
 * one-off events and loading changes are delivered once each through their own flows.
 */
abstract class MviViewModel<S, E, A : IAction> : ViewModel() {

    private val state = MutableStateFlow(createInitialState())
    val uiState: StateFlow<S> get() = state

    private val events = Channel<E>(Channel.UNLIMITED)
    val uiEffect: Flow<E> = events.receiveAsFlow()

    private val loading = Channel<MviLoadingState>(Channel.UNLIMITED)
    val loadIntentFlow: Flow<MviLoadingState> = loading.receiveAsFlow()

    abstract fun createInitialState(): S

    abstract fun handleAction(action: A)

    fun dispatch(action: A) {
        handleAction(action)
    }

    fun sendEvent(event: E) {
        events.trySend(event)
    }

    fun changeState(reducer: (S) -> S) {
        state.value = reducer(state.value)
    }

    fun setLoading(loadingState: MviLoadingState) {
        loading.trySend(loadingState)
    }

    /**
     * Runs the fetcher in the view model's scope. With deferred the loading indicator is shown while
     * it runs. A Success result hands its data to onSuccess, anything else its code and message to
     * onFailure.
     */
    fun <T> requestDataWithFlow(
        deferred: Boolean,
        fetcher: suspend () -> RepositoryResult<T>,
        onSuccess: (T) -> Unit,
        onFailure: (String?, String?) -> Unit
    ) {
        viewModelScope.launch {
            if (deferred) setLoading(MviLoadingState.Toggle(true))
            val result = fetcher()
            if (deferred) setLoading(MviLoadingState.Toggle(false))
            val data = result.data
            if (result.status == ResultStatus.Success && data != null) {
                onSuccess(data)
            } else {
                onFailure(result.errorCode, result.errorMessage)
            }
        }
    }
}
