/*
 * Holds three LiveData values (time, repeat days and on/off status) that initTimerBean fills from
 * a timer bean. saveTimer sends the edited timer as an add or an update through one
 * DeviceRestartRequest. The request is created on the first save and reused for every later save
 * by this model.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IResultCallback

/** The scheduled-restart editor's state: the timer's time, repeat days and switch. */
class DeviceRestartTimerViewModel : ViewModel() {
    private val time = MutableLiveData<String?>()
    private val loops = MutableLiveData<String?>()
    private val status = MutableLiveData<Boolean?>()
    /**
     * The request is built with the devId of the first save, and each call still passes its own
     * devId.
     */
    private var request: DeviceRestartRequest? = null

    fun getTimeLiveData(): LiveData<String?> = time

    fun getLoopsLiveData(): LiveData<String?> = loops

    fun getStatusLiveData(): LiveData<Boolean?> = status

    /** A timer without repeat days runs once ("0000000"). */
    fun initTimerBean(timer: DeviceTimerWrapperBean?) {
        timer ?: return
        // This changes the caller's bean in place, so that bean also carries "0000000" afterwards.
        if (timer.loops == null) timer.loops = "0000000"
        time.value = timer.time
        loops.value = timer.loops
        status.value = timer.isStatus
    }

    fun saveTimer(devId: String, timer: DeviceTimerWrapperBean?) {
        timer ?: return
        // The answer reaches the page through its RestartRepository listener.
        val req = request ?: DeviceRestartRequest(devId).also { request = it }
        // A timer with no tid has not been created yet, so it is added. A timer with a tid is
        // updated.
        if (timer.tid == null) {
            req.addTimer(devId, timer, object : IThingResultCallback<String> {
                override fun onSuccess(result: String) {}
                override fun onError(errorCode: String, errorMessage: String) {}
            })
        } else {
            req.updateTimer(devId, timer, object : IResultCallback {
                override fun onSuccess() {}
                override fun onError(code: String, error: String) {}
            })
        }
    }
}
