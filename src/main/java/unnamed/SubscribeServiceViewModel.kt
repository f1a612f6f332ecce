package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The subscribe-before-leaving dialog's answer to its page: subscribe, or leave without. */
class SubscribeServiceViewModel : ViewModel() {
    private val subscribe = MutableLiveData<Boolean>()
    private val leave = MutableLiveData<Boolean>()

    fun subscribe() {
        subscribe.value = true
    }

    fun cancelSubscribe() {
        leave.value = true
    }

    fun subscribeEvent(): LiveData<Boolean> = subscribe

    fun leaveEvent(): LiveData<Boolean> = leave
}
