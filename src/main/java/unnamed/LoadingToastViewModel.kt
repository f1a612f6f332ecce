package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model whose page shows a loading state while it works and a toast with the error when it fails. */
open class LoadingToastViewModel : ViewModel() {
    private val loadingData = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingData

    private val toastData = MutableLiveData<String>()
    val toastMessage: LiveData<String> = toastData

    fun showLoading() {
        loadingData.value = true
    }

    fun hideLoading() {
        loadingData.value = false
    }

    fun showError(e: Throwable) {
        toastData.value = e.message ?: e.javaClass.simpleName
    }
}
