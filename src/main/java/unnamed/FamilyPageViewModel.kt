package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.family.base.bean.NetRequestState

/**
 * A family page's view model: the home it works on, and the request and loading states the page
 * shows (BaseViewModelActivity.bindViewModel). update* set them on the main thread, post* from any.
 */
open class FamilyPageViewModel(application: Application) : AndroidViewModel(application) {
    var mHomeId: Long = 0L

    private val requestStateData = MutableLiveData<NetRequestState>()
    val requestState: LiveData<NetRequestState> = requestStateData

    private val loadingStateData = MutableLiveData<NetRequestState>()
    val loadingState: LiveData<NetRequestState> = loadingStateData

    fun getHomeId(): Long = mHomeId

    fun setHomeId(homeId: Long) {
        mHomeId = homeId
    }

    fun updateState(state: NetRequestState) {
        requestStateData.value = state
    }

    fun postRequestState(state: NetRequestState) {
        requestStateData.postValue(state)
    }

    fun updateLoadingState(state: NetRequestState) {
        loadingStateData.value = state
    }

    fun postLoadingState(state: NetRequestState) {
        loadingStateData.postValue(state)
    }
}
