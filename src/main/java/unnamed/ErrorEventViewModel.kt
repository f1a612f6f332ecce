package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model that reports its failures to the page as events (the error's message).
 */
open class ErrorEventViewModel : ViewModel() {

    private val eventLiveData = MutableLiveData<String>()

    fun getEventLiveData(): LiveData<String> = eventLiveData

    protected fun reportError(e: Throwable) {
        eventLiveData.postValue(e.message ?: e.javaClass.simpleName)
    }
}
