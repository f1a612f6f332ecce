/*
 * Holds the timer-list state for a timer screen and acts as both the list adapter's modify
 * listener and the timer use case's callback. configure must run first, because it stores the
 * device and gateway ids, the repeat mode, the task name, the data-point beans and the use case.
 * Without the use case, each request only sets loading. Requests such as refresh, delete and
 * status change set loading to true and go to the use case. The callbacks then clear loading and
 * publish the new list, an error result or the affected group ids. They do this through LiveData
 * fields that are typed read-only and written through asMutable().
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.timer.ui.adapter.TimerListAdapter
import com.calverex.smart.timer.usecase.api.ITimerUseCase
import com.calverex.stencil.bean.AlarmDpBean
import com.calverex.stencil.bean.AlarmTimerWrapperBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmField

open class TimerViewModel : ViewModel(), TimerListAdapter.OnModifyTimerListener, ITimerUseCase.ICallback {
    @JvmField
    val timerList: LiveData<List<AlarmTimerBean>> = BaseMutableLiveData<List<AlarmTimerBean>>()
    @JvmField
    val loading: LiveData<Boolean> = BaseMutableLiveData<Boolean>()
    @JvmField
    val result: LiveData<Result> = BaseMutableLiveData<Result>()
    @JvmField
    var updatedGroupIds: LiveData<String> = BaseMutableLiveData<String>()
    @JvmField
    var deletedGroupIds: LiveData<String> = BaseMutableLiveData<String>()
    @JvmField
    protected var useCase: ITimerUseCase? = null
    @JvmField
    protected var alarmDpBeans: MutableList<out AlarmDpBean?>? = null
    @JvmField
    protected var repeatMode = 0
    @JvmField
    protected var devId = ""
    @JvmField
    protected var gwId = ""
    @JvmField
    protected var taskName = ""

    /**
     * Returns the current local time as HH:mm with US-locale digits, used as the start time of a
     * new timer; 9:05 pm gives "21:05".
     */
    private fun currentTime(): String {
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
        return simpleDateFormat.format(Date())
    }

    override fun onModifyTimer(
        alarmTimerBean: AlarmTimerBean?,
        status: Int
    ) {
        // A null bean or a null groupId is ignored, and otherwise the status passes unchanged to
        // updateTimerStatus.
        if (alarmTimerBean != null) {
            alarmTimerBean.groupId?.let { groupId ->
                updateTimerStatus(
                    groupId,
                    status
                )
            }
        }
    }

    /**
     * The outcome arrives later through deleteSuccess or error, and both of them clear loading.
     */
    open fun deleteTimer(bean: AlarmTimerBean) {
        loading.asMutable().value = true
        if (useCase != null) {
            useCase!!.deleteSingleTimer(
                devId,
                bean.groupId
            )
        }
    }

    /**
     * Mode 0 builds a new timer from the current time and the default time-zone id. Mode 1 wraps
     * the given bean itself, so the loops setting below changes that same object.
     */
    open fun buildWrapper(alarmTimerBean: AlarmTimerBean?): AlarmTimerWrapperBean {
        val result = AlarmTimerWrapperBean()
        if (alarmTimerBean == null) {
            result.mode = 0
            val tempBean = AlarmTimerBean()
            tempBean.time = currentTime()
            tempBean.timezoneId =
                TimeZone.getDefault().id
            result.alarmTimerBean = tempBean
        } else {
            result.mode = 1
            result.alarmTimerBean = alarmTimerBean
        }
        // 1: run once, 2: repeat every day
        when (repeatMode) {
            // Any repeatMode other than 1 or 2 leaves loops as the bean already had it.
            1 -> result.alarmTimerBean.loops =
                "0000000"

            2 -> result.alarmTimerBean.loops =
                "1111111"
        }

        result.gwId = gwId
        result.devId = devId
        // The wrapper holds the same alarmDpBeans list object, not a copy of it.
        result.alarmDpBeanList = alarmDpBeans
        return result
    }

    open fun refreshList() {
        loading.asMutable().value = true
        if (useCase != null) {
            // Refreshing is keyed by gwId, while delete and status updates address devId.
            useCase!!.refreshList(gwId)
        }
    }

    open fun configure(
        id: String,
        gwid: String,
        repeatMode: Int,
        taskName: String?,
        alarmDpBeanList: MutableList<out AlarmDpBean>?,
        usecase: ITimerUseCase
    ) {
        this.devId = id
        this.gwId = gwid
        useCase = usecase
        this.repeatMode = repeatMode
        this.taskName = taskName ?: ""
        alarmDpBeans = alarmDpBeanList
        // Copies selected into realSelected for each bean. The !! throws on a null list, after all
        // the fields above have already been assigned.
        for (bean in alarmDpBeanList!!) {
            bean.realSelected = bean.selected
        }
    }

    open fun updateTimerStatus(
        id: String,
        status: Int
    ) {
        loading.asMutable().value = true
        // A status of 0 closes the timer, and any other value, such as 1 or -1, opens it.
        val statusEnum =
            if (status == 0) TimerUpdateEnum.CLOSE else TimerUpdateEnum.OPEN
        if (useCase != null) {
            useCase!!.updateSingleTimerStatus(
                devId,
                id,
                statusEnum
            )
        }
    }

    /**
     * The BLE, device-error, offline and sync callbacks have empty bodies, so they neither clear
     * loading nor publish anything.
     */
    override fun bleDeleteSuccess(groupId: MutableList<String>) {
    }

    override fun bleUpdateStatusSuccess(groupId: MutableList<String>) {
    }

    override fun deleteSuccess(groupId: MutableList<String>) {
        loading.asMutable().value = false
        // Each id is set in turn, so active observers get one update per id, while an observer
        // that becomes active later sees only the last id.
        for (id in groupId) {
            deletedGroupIds.asMutable().value = id
        }
    }

    override fun deviceError(
        code: Int,
        msg: String?
    ) {
    }

    override fun deviceOffline() {
    }

    override fun error(code: String?, detail: String) {
        loading.asMutable().value = false
        // Wraps the error code and detail in a Result for observers to show.
        result.asMutable().value = Result(code, detail)
    }

    override fun <D : AlarmTimerBean> newList(list: MutableList<out D>) {
        loading.asMutable().value = false
        // The use case's list is published as it arrives, without copying or sorting.
        timerList.asMutable().value = list
    }

    override fun syncBleDataComplete() {
    }

    override fun updateStatusSuccess(groupId: MutableList<String>) {
        loading.asMutable().value = false
        for (id in groupId) {
            updatedGroupIds.asMutable().value = id
        }
    }

    companion object
}
