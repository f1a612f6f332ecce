package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The dealer code pages' state (ManageDealerCodeActivity's UnbindDealerCodeFragment, ChangeDealerCodeActivity): the
 * user's code from the cloud, whether it may be changed, changing it and unbinding it.
 */
class DealerCodeViewModel : ViewModel() {
    private var request = DealerCodeRequest()
    /** Whether unbinding is blocked: it is while no code is bound. */
    private val dialogState = MutableLiveData<Resource<Boolean>>()
    private val unbindButtonVisibility = MutableLiveData<Boolean>()
    private val changeServiceCodeState = MutableLiveData<Boolean>()
    private val updateServiceCodeState = MutableLiveData<String>()
    val updateSuccess = MutableLiveData<Boolean>()
    /** The change page's note under the input: why the new code was refused. */
    val dealerCode = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    fun setRequest(request: DealerCodeRequest) {
        this.request = request
    }

    /** A new load of the user's code for each caller (the fragment asks again after the change page). */
    fun getRequestState(): LiveData<Resource<String>> = liveData {
        emit(Resource.loading())
        emit(request.queryDealerCode())
    }

    fun getDialogState(): LiveData<Resource<Boolean>> = dialogState

    fun getUnbindButtonVisibility(): LiveData<Boolean> = unbindButtonVisibility

    fun getChangeServiceCodeState(): LiveData<Boolean> = changeServiceCodeState

    fun getUpdateServiceCodeState(): LiveData<String> = updateServiceCodeState

    fun getLoadingState(): LiveData<Boolean> = loading

    /** Whether a code is bound: the change entry shows and unbinding is possible only then. */
    fun loadDealerCode() {
        viewModelScope.launch {
            val result = request.queryDealerCode()
            if (result.status == LoadState.SUCCESS) {
                val bound = !result.data.isNullOrEmpty()
                unbindButtonVisibility.value = bound
                dialogState.value = Resource.success(!bound)
            }
        }
    }

    /** The change entry: the change page when the cloud allows a change, else its reason in a dialog. */
    fun onUnbindClick() {
        loading.value = true
        viewModelScope.launch {
            val result = request.checkChange()
            loading.value = false
            result.handle({ _, message -> updateServiceCodeState.value = message.orEmpty() }) {
                changeServiceCodeState.value = it == true
            }
        }
    }

    fun unbind(code: String): LiveData<Resource<Boolean>> = liveData {
        emit(Resource.loading())
        emit(request.unbind(code))
    }

    fun updateCode(code: String) {
        loading.value = true
        viewModelScope.launch {
            val result = request.updateDealerCode(code)
            loading.value = false
            result.handle({ _, message -> dealerCode.value = message.orEmpty() }) { updateSuccess.value = it == true }
        }
    }
}
