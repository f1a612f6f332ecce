package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A mini app container page's state, shared by its page fragments: the state its page reached. */
class ContainerViewModel : ViewModel() {
    private val pageState = MutableLiveData<PageState>()

    fun getPageState(): MutableLiveData<PageState> = pageState

    /** The container's state as its pages read it. */
    fun getContainerState(): LiveData<PageState> = pageState
}
