package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.sdk.security.enums.ModeType

/**
 * The delays of one security mode of the current home (SecurityModeDelayActivity): the arming
 * (exit) delay, types 0 (stay) and 2 (away), and the alarm (entry) delay, types 1 and 3, in seconds.
 * The page shows the arming delay from [awayDelayTimeLiveData] and the alarm delay from
 * [stayDelayTimeLiveData].
 */
class ModeDelayViewModel : ViewModel() {
    private val sdk get() = ThingSecuritySdk.getInstance()
    private var mode = ModeType.MODE_AWAY
    private val armedDelay = MutableLiveData<Int>()
    private val alarmDelay = MutableLiveData<Int>()
    private val error = MutableLiveData<String>()

    fun awayDelayTimeLiveData(): LiveData<Int> = armedDelay
    fun stayDelayTimeLiveData(): LiveData<Int> = alarmDelay
    fun errorLiveData(): LiveData<String> = error

    private fun home() = HomeContextUtils.getCurrentHomeId()

    fun loadDelay(mode: ModeType) {
        this.mode = mode
        sdk.getArmedDelayTimeByMode(home(), mode, callback { armedDelay.value = it })
        sdk.getAlarmDelayTimeByMode(home(), mode, callback { alarmDelay.value = it })
    }

    /** Saves one delay (type 0/2 arming, 1/3 alarm); the page shows it once the cloud has it. */
    fun setDelay(type: Int, seconds: Int) {
        if (type == 0 || type == 2) {
            sdk.updateArmedDelayTime(home(), mode, seconds, callback { armedDelay.value = seconds })
        } else {
            sdk.updateAlarmDelayTime(home(), mode, seconds, callback { alarmDelay.value = seconds })
        }
    }

    private fun <T> callback(next: (T) -> Unit) = object : IThingSecurityResultCallback<T> {
        override fun onSuccess(result: T) = next(result)

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            error.value = errorMsg ?: errorCode ?: ""
        }
    }
}
