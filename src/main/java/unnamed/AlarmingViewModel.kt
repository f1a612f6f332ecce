package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.security.alarm.bean.AlarmActionResultBean
import com.calverex.security.alarm.bean.AlarmMessageBean
import com.calverex.security.alarm.callback.IThingSecurityResultCallback
import com.calverex.security.alarm.service.AbsSecurityAlarmService
import com.calverex.security.alarm.usecase.IAlarmUseCase
import com.example.smarthome.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The alarm page (SecurityNewAlarmingActivity): the alarm's messages and state, its countdown to
 * dispatch, mute, and ending it (the page closes once the alarm is ended, or when none is going on).
 */
class AlarmingViewModel(application: Application) : AndroidViewModel(application) {
    /** A button's label; null keeps the page's own. */
    class AlarmAction(val action: String?)

    private var repository: IAlarmUseCase.IRepository? = null
    private var alarmService: AbsSecurityAlarmService? = null
    val messageList = MutableLiveData<List<AlarmMessageBean>>()
    private val actionResult = MutableLiveData<AlarmActionResultBean?>()
    private val finish = MutableLiveData<Boolean>()
    private val mute = MutableLiveData<Boolean>()
    private val toast = MutableLiveData<String>()
    private val type = MutableLiveData<Int>()
    private val countdownData = MutableLiveData<Long>()
    private val alarmActionData = MutableLiveData<HashMap<Boolean, AlarmAction>>()
    private val cancelActionData = MutableLiveData<HashMap<Boolean, AlarmAction>>()
    private val loading = MutableLiveData<Boolean>()
    private val mcTips = MutableLiveData<Boolean>()
    private val delayedTips = MutableLiveData<Boolean>()
    private var userOperated = false
    private var countdownJob: Job? = null

    fun setRepository(repository: IAlarmUseCase.IRepository) {
        this.repository = repository
    }

    fun setAlarmService(service: AbsSecurityAlarmService) {
        alarmService = service
    }

    fun alarmActionResult(): LiveData<AlarmActionResultBean?> = actionResult
    fun finishEvent(): LiveData<Boolean> = finish
    fun muteState(): LiveData<Boolean> = mute
    fun toastMessage(): LiveData<String> = toast
    fun alarmType(): LiveData<Int> = type
    fun countdown(): LiveData<Long> = countdownData
    fun alarmAction(): LiveData<HashMap<Boolean, AlarmAction>> = alarmActionData
    fun cancelAction(): LiveData<HashMap<Boolean, AlarmAction>> = cancelActionData
    fun loadingState(): LiveData<Boolean> = loading
    fun mcTipsEvent(): LiveData<Boolean> = mcTips
    fun delayedTipsEvent(): LiveData<Boolean> = delayedTips

    fun setUserOperated(operated: Boolean) {
        userOperated = operated
    }

    fun isUserOperated(): Boolean = userOperated

    /** 1: ending the alarm leaves the home's mode (it is disarmed); else ending it disarms too. */
    fun cancelMode(): Int = actionResult.value?.info?.cancelMode ?: 0

    /** The monitoring centre watches the home and the alarm is not sent to it yet. */
    fun isMcPending(): Boolean = actionResult.value?.info?.let { it.mcState == 2 && it.dispatched != 1 } ?: false

    /** Loads the alarm: with none going on, the page closes. */
    fun loadData() {
        val repo = repository ?: return
        loading.value = true
        repo.getAlarmDetail(callback { detail ->
            if (!detail.alarming) {
                loading.value = false
                finish.value = true
                return@callback
            }
            messageList.value = detail.messages
            type.value = detail.alarmType
            loadActionResult(repo)
        })
    }

    private fun loadActionResult(repo: IAlarmUseCase.IRepository) {
        repo.getAlarmActionResult(callback { result ->
            loading.value = false
            val info = result.info
            actionResult.value = result
            mute.value = !result.alarmVoice
            alarmActionData.value = hashMapOf(true to AlarmAction(null))
            cancelActionData.value = if (info?.cancelMode == 1) {
                hashMapOf(false to AlarmAction(null))
            } else {
                hashMapOf(true to AlarmAction(getApplication<Application>().getString(R.string.security_alarm_cancel_only)))
            }
            if (info?.mcState == 2) mcTips.value = true
            if (info?.dispatched != 1 && result.delay > 0) {
                delayedTips.value = true
                startCountdown(repo, result.delay)
            }
        })
    }

    /** Counts the delay down each second; at its end the alarm's state is loaded again (now dispatched). */
    private fun startCountdown(repo: IAlarmUseCase.IRepository, seconds: Long) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            var left = seconds
            while (left > 0) {
                countdownData.value = left
                delay(1000)
                left--
            }
            countdownData.value = 0
            loadActionResult(repo)
        }
    }

    /** Ends the alarm (with or without disarming); the page closes once it is ended. */
    fun performAction(action: AlarmCancelOption) {
        val repo = repository ?: return
        loading.value = true
        repo.executeAlarmAction(action, object : IThingSecurityResultCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                loading.value = false
                if (result) {
                    countdownJob?.cancel()
                    finish.value = true
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                loading.value = false
                toast.value = errorMsg ?: errorCode ?: ""
            }
        })
    }

    /** Ends the alarm only, leaving the home's mode. */
    fun cancelAlarm() = performAction(AlarmCancelOption.ACTION_CANCEL_ALARM)

    /** Turns the alarm voice off (muted) or on again. */
    fun toggleMute() {
        val muted = !(mute.value ?: false)
        repository?.setAlarmEnabled(!muted, callback { })
        mute.value = muted
    }

    private fun <T> callback(next: (T) -> Unit) = object : IThingSecurityResultCallback<T> {
        override fun onSuccess(result: T) = next(result)

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            loading.value = false
            toast.value = errorMsg ?: errorCode ?: ""
        }
    }
}
