package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean

/** The scheduled-restart editor's state: the timer's time, repeat days and switch. */
class DeviceRestartTimerViewModel : ViewModel() {
    private val time = MutableLiveData<String?>()
    private val loops = MutableLiveData<String?>()
    private val status = MutableLiveData<Boolean?>()

    fun getTimeLiveData(): LiveData<String?> = time

    fun getLoopsLiveData(): LiveData<String?> = loops

    fun getStatusLiveData(): LiveData<Boolean?> = status

    /** A timer without repeat days runs once ("0000000"). */
    fun initTimerBean(timer: DeviceTimerWrapperBean?) {
        timer ?: return
        if (timer.loops == null) timer.loops = "0000000"
        time.value = timer.time
        loops.value = timer.loops
        status.value = timer.isStatus
    }

    fun saveTimer(devId: String, timer: DeviceTimerWrapperBean?) {
        timer ?: return
        RestartRepository.getInstance().saveTimer(devId, timer)
    }
}
