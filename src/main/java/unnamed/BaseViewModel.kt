package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.datadashboard.base.IEffect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the data dashboard's view models: events come in through sendIntent, the screen state is
 * one StateFlow, one-time effects go out through uiEffect and loading changes through
 * loadIntentFlow (DashboardEffect.Loading), each delivered once.
 */
abstract class BaseViewModel<S, E, V> : ViewModel() {

    private val state = MutableStateFlow(createInitialState())
    val uiState: StateFlow<S> get() = state

    private val effects = Channel<E>(Channel.UNLIMITED)
    val uiEffect: Flow<E> = effects.receiveAsFlow()

    val loadIntentFlow = Channel<IEffect>(Channel.UNLIMITED)

    abstract fun createInitialState(): S

    abstract fun handleEvent(event: V)

    fun sendIntent(event: V) {
        handleEvent(event)
    }

    fun sendEvent(effect: E) {
        effects.trySend(effect)
    }

    fun changeState(reducer: S.() -> S) {
        state.value = state.value.reducer()
    }

    /**
     * Runs the request in the view model's scope with the loading indicator shown. Success hands
     * its data to success; a failure its code and message to error when isShowError is set.
     */
    fun <T> requestDataWithFlow(
        isShowError: Boolean,
        requestBlock: suspend () -> RepositoryResult<T>,
        success: (T) -> Unit,
        error: (String?, String?) -> Unit
    ) {
        viewModelScope.launch {
            loadIntentFlow.trySend(DashboardEffect.Loading(true))
            val result = requestBlock()
            loadIntentFlow.trySend(DashboardEffect.Loading(false))
            val data = result.data
            if (result.status == ResultStatus.Success && data != null) {
                success(data)
            } else if (isShowError) {
                error(result.errorCode, result.errorMessage)
            }
        }
    }
}
