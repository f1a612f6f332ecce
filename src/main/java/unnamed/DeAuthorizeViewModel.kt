/*
 * Both page actions go through one private runner that launches in viewModelScope, raises loading
 * for the call's length, hands a success value to the action's own LiveData and an error to
 * failure. The page observes these four LiveData fields.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.social.auth.manager.data.repo.AuthManagerRepository
import com.calverex.smart.social.auth.manager.data.repo.IAuthManagerRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The de-authorize page's state: whether a platform is authorized (1) or not (0), and the result
 * of withdrawing its authorization; failures go to [failure].
 */
class DeAuthorizeViewModel(
    private val repository: IAuthManagerRepository = AuthManagerRepository(),
) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val authStatusResult = MutableLiveData<Int>()
    val deAuthResult = MutableLiveData<Boolean>()
    val failure = MutableLiveData<AppError>()

    fun queryAuthStatus(clientType: String) = run({ repository.isAuthorized(clientType) }) {
        authStatusResult.value = if (it) 1 else 0
    }

    fun deAuthorize(clientType: String) = run({ repository.deAuthorize(clientType) }) {
        deAuthResult.value = it
    }

    /**
     * The repository call is a suspend function returning an error-or-value, so a failed call
     * reaches failure without throwing.
     */
    private fun <T> run(call: suspend () -> ErrorOrValue<AppError, T>, onValue: (T) -> Unit) {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope runs on the main dispatcher.
            loading.value = true
            try {
                when (val result = call()) {
                    is ErrorOrValue.Success -> onValue(result.value)
                    is ErrorOrValue.Error -> failure.value = result.error
                }
            } catch (e: CancellationException) {
                failure.value = UseCaseCancelledFailure(e)
                // Rethrowing lets the coroutine still end as cancelled after the failure is
                // reported.
                throw e
            } finally {
                // Runs on success, error and cancellation alike, so loading never stays true.
                loading.value = false
            }
        }
    }
}
