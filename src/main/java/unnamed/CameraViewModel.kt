package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The security home's refresh requests, shared by the page and its tabs: refreshState is the
 * spinner's state, the refresh flags tell the home tab to reload its cameras and favourites.
 */
class CameraViewModel : ViewModel() {
    private val refreshState = MutableLiveData<Boolean>()
    private val refreshLiveData = MutableLiveData<Boolean>()
    private val needRefreshLiveData = MutableLiveData<Boolean>()

    fun refreshState(): MutableLiveData<Boolean> = refreshState

    fun getRefreshLiveData(): MutableLiveData<Boolean> = refreshLiveData

    fun getNeedRefreshLiveData(): MutableLiveData<Boolean> = needRefreshLiveData

    /** A refresh with the network on asks the tabs to reload; without it the spinner stops. */
    fun refresh(available: Boolean) {
        refreshState.value = false
        refreshLiveData.value = available
    }
}
