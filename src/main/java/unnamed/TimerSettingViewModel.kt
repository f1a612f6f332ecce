/*
 * Backs a screen that edits one timer. bind stores an AlarmTimerWrapperBean, builds an
 * ITimerSettingUseCase, marks each dp's saved choice and publishes the bean's fields into
 * LiveData. The screen edits the bean through setLoops, setAppPush, saveListener and saveTimer.
 * saveTimer rebuilds the time string and the dp value JSON, then hands the bean to the use case as
 * an add or an update, depending on mode. Results arrive through the ICallback overrides, which
 * clear loading and fill saveSuccess, result, device or timezone data; bind must run before
 * saveListener or setAppPush, which dereference the bean unchecked.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase
import com.calverex.smart.timer.usecase.impl.TimerUseCaseManager
import com.calverex.smart.timing.api.enums.BleAlarmAction
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.bean.AlarmDpBean
import com.calverex.stencil.bean.AlarmTimerWrapperBean

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Open so subclasses can replace createTimerUseCase, addNewTimer and updateTimer; it also receives
 * the use case's callbacks itself.
 */
open class TimerSettingViewModel : ViewModel(),
    ITimerSettingUseCase.ICallback {

    /**
     * The timer being edited; every setter and saveTimer write into this bean, so it is the single
     * source of what gets saved.
     */
    private var alarmTimerWrapper: AlarmTimerWrapperBean? = null
    private var timerUseCase: ITimerSettingUseCase? = null
    /**
     * Set from the bean in bind, so it is null until bind runs or when bind gets a null bean.
     */
    private var currentDevId: String? = null

    val dpList: LiveData<List<AlarmDpBean>>
        get() = dpListLiveData

    private val logTag: String = "TimerSettingViewModel"
    /**
     * Each field is typed as read-only LiveData but built as DataLiveData; writes go through
     * asDataLiveData, while callers only get the read-only view.
     */
    private val saveSuccess: LiveData<Boolean> = DataLiveData<Boolean>()
    private val timerNoticeSupported: LiveData<Boolean> =
        DataLiveData<Boolean>()
    private val appPushEnabled: LiveData<Boolean> = DataLiveData<Boolean>()
    private val loading: LiveData<Boolean> = DataLiveData<Boolean>()
    private val result: LiveData<Result> = DataLiveData<Result>()
    private val deviceMissing: LiveData<Boolean> = DataLiveData<Boolean>()
    private val timezoneLiveData: LiveData<String> = DataLiveData<String>()
    private val hasGroup: LiveData<Boolean> = DataLiveData<Boolean>()
    private val deviceLiveData: LiveData<DeviceBean> =
        DataLiveData<DeviceBean>()
    private val modeLiveData: LiveData<Int> = DataLiveData<Int>()
    private val aliasNameLiveData: LiveData<String> = DataLiveData<String>()
    private val loopsLiveData: LiveData<String> = DataLiveData<String>()
    private val errorLiveData: LiveData<String> = DataLiveData<String>()
    private val dpListLiveData:
        LiveData<List<AlarmDpBean>> =
        DataLiveData<List<AlarmDpBean>>()
    private val timeLiveData: LiveData<String> = DataLiveData<String>()
    /**
     * Stays empty unless bind receives a non-empty default name; it is only passed along when a
     * new timer is added.
     */
    private var taskName: String = ""

    fun getGroupEnabled(): LiveData<Boolean> {
        return hasGroup
    }

    // Marks in each dp the range entry that matches the value stored in the timer.
    private fun applySchemaToDps() {
         // Only timers already stored (mode not 0) have a saved value to map back onto the dps; a
         // new timer keeps its defaults. Without a bound bean nothing is mapped.
         if (alarmTimerWrapper != null && alarmTimerWrapper!!.mode != 0) {
                // Schemas are looked up by dp id, and for the device or group the bean points at;
                // a null use case or null map skips all mapping.
                val schemaMap: Map<String, SchemaBean>? = timerUseCase?.getSchema(
                    alarmTimerWrapper!!.devId, alarmTimerWrapper!!.groupId
                )
                if (schemaMap != null) {
                    // The stored value is a JSON object from dp id to value, for example
                    // {"1":true,"2":"low"}, as written by saveTimer.
                    for ((key, value) in JSON.parseObject(
                            alarmTimerWrapper!!.alarmTimerBean.value,
                            object : TypeReference<Map<String, Any>>() {})) {
                            val schemaBean = schemaMap[key]
                            if (schemaBean != null) {
                                for (dpBean in alarmTimerWrapper!!.alarmDpBeanList) {
                                    // Only dps whose id equals the JSON key are touched, so keys
                                    // without a schema or without a matching dp are ignored.
                                    if (dpBean.dpId != null && dpBean.dpId == key) {
                                        val rangeKeyList = dpBean.rangeKeys
                                        // Example: range keys [true, false] with a stored false
                                        // selects index 1. A non-Boolean value or range makes the
                                        // cast throw, which is logged and posted to errorLiveData
                                        // with the devId, groupId and raw value.
                                        if ("bool" == schemaBean.schemaType) {
                                            try {
                                                val currValue = value as Boolean
                                                var i = 0
                                                val length = rangeKeyList.size
                                                while (i < length) {
                                                    if (rangeKeyList[i] as Boolean == currValue) {
                                                        dpBean.setRealSelected(i)
                                                    }
                                                    i++
                                                }
                                            } catch (e: Exception) {
                                                val errMessage: String = (e.message
                                                        + "\ndevId:" + alarmTimerWrapper!!.devId + " groupID:" + alarmTimerWrapper!!.groupId
                                                        + "valueMap:" + alarmTimerWrapper!!.alarmTimerBean.value)
                                                L.e(logTag, "parse schema error:$errMessage")
                                                asDataLiveData<String>(errorLiveData).value =
                                                    errMessage
                                            }
                                        } else if ("enum" == schemaBean.schemaType || "string" == schemaBean.schemaType) {
                                            try {
                                                var i = 0
                                                val length = rangeKeyList.size
                                                while (i < length) {
                                                    val range = rangeKeyList[i]
                                                    // A String value is compared by equality with each
                                                    // range key, so a non-String range simply never
                                                    // matches.
                                                    if (value is String) {
                                                        if (value == range) {
                                                            dpBean.setRealSelected(i)
                                                        }
                                                    } else if (value is Boolean && range is Boolean) {
                                                        if (value == range) {
                                                            dpBean.setRealSelected(i)
                                                        }
                                                    } else if (value == range as String) {
                                                        dpBean.setRealSelected(i)
                                                    }
                                                    i++
                                                }
                                            } catch (e: Exception) {
                                                val errMessage: String = (e.message
                                                        + "\ndevId:" + alarmTimerWrapper!!.devId + " groupID:" + alarmTimerWrapper!!.groupId
                                                        + "valueMap:" + alarmTimerWrapper!!.alarmTimerBean.value)
                                                L.e(logTag, "parse schema error:$errMessage")
                                                asDataLiveData<String>(errorLiveData).value =
                                                    errMessage
                                            }
                                        } else if ("value" == schemaBean.schemaType) {
                                            // Numbers may arrive as Integer or as text, so both
                                            // sides go through toString().toInt(); for example,
                                            // value 25 with ranges [10, 25, 40] selects index 1,
                                            // and null range entries are skipped.
                                            val intValue =
                                                value.toString().toInt()
                                            var i = 0
                                            val length = rangeKeyList.size
                                            while (i < length) {
                                                if (rangeKeyList[i] != null) {
                                                    if (rangeKeyList[i].toString().toInt() == intValue) {
                                                        dpBean.setRealSelected(i)
                                                    }
                                                }
                                                i++
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
    }

    fun getMode(): LiveData<Int> {
        return modeLiveData
    }

    val aliasName: LiveData<String>
        get() = aliasNameLiveData

    fun getNoticeSupported(): LiveData<Boolean> {
        return timerNoticeSupported
    }

    fun getTimezone(): LiveData<String> {
        return timezoneLiveData
    }

    val loops: LiveData<String>
        get() = loopsLiveData

    fun getError(): LiveData<String> {
        return errorLiveData
    }

    val timeText: LiveData<String>
        get() = timeLiveData

    // In 12-hour mode converts the hour to 24-hour form; type 1 is the afternoon half.
    private fun convertHour(timerMode: TimerMode, oldHour: Int, meridiemType: Int): Int {
        var hour: Int = oldHour
        if (timerMode == TimerMode.MODE_12) {
            if (meridiemType == 1) {
                // For example, 3 in the afternoon half gives 15, while 12 stays 12.
                hour = if (hour == 12) 12 else hour + 12
            } else if (hour == 12) {
                // 12 in the other half becomes 0, so 12:30 of that half is stored as 0:30; in
                // 24-hour mode the hour passes through unchanged.
                hour = 0
            }
        }
        return hour
    }

    /**
     * Each read builds a new listener object; its confirm writes straight into the bound bean.
     */
    val saveListener: FamilyDialogUtils.SaveListener
        get() = object : FamilyDialogUtils.SaveListener {
            override fun onConfirm(name: String): Boolean {
                // An empty name clears the alias and is not tracked; any other name is stored and
                // tracked.
                if (name.length == 0) {
                    alarmTimerWrapper!!.alarmTimerBean.setAliasName("")
                } else {
                    alarmTimerWrapper!!.alarmTimerBean.setAliasName(name)
                    TimerTracker.track(name, 0x1)
                }
                // The alias is read back from the bean, with null shown as an empty string, so the
                // screen shows what was actually stored; returning true accepts the input.
                asDataLiveData<String>(aliasName).value =
                    alarmTimerWrapper!!.alarmTimerBean.aliasName ?: ""
                return true
            }

            override fun onCancel() {
            }
        }

    fun getResult(): LiveData<Result> {
        return result
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun selectDevice(devId: String) {
    }

    protected fun getTimerUseCase(): ITimerSettingUseCase? {
        return timerUseCase
    }

    protected fun setTimerUseCase(useCase: ITimerSettingUseCase?) {
        timerUseCase = useCase
    }

    /**
     * Updates the bean when one is bound, but always publishes the new loops string.
     */
    fun setLoops(loops: String) {
        alarmTimerWrapper?.alarmTimerBean?.setLoops(loops)
        asDataLiveData<String>(loopsLiveData).value = loops
    }

    /**
     * Does nothing without a bound bean; hour and convertType are converted through convertHour
     * before storing.
     */
    fun saveTimer(timerMode: TimerMode, hour: Int, minute: Int, convertType: Int) {

        if (alarmTimerWrapper != null) {
            var hour2 = convertHour(timerMode, hour, convertType)
            // The time is stored as the two padded parts joined by a colon, using the 24-hour
            // hour.
            alarmTimerWrapper!!.alarmTimerBean.setTime(
                (CommonUtil.pad(
                    hour2
                )
                        + ":" + CommonUtil.pad(minute))
            )
            val
                    valuemap: MutableMap<String, Any> =
                HashMap<String, Any>()
            // Dps with no id or no range keys are skipped, so they are left out of the saved
            // value.
            for (alarmDpBean in alarmTimerWrapper!!.alarmDpBeanList) {
                if (alarmDpBean == null
                    || alarmDpBean.dpId == null
                    || alarmDpBean.rangeKeys == null
                ) {
                    continue
                }

                // The selected index must lie inside the range list; otherwise that dp is left out
                // rather than failing.
                if (alarmDpBean.rangeKeys.size > alarmDpBean.realSelected) {
                    // Example: dp "1" with ranges [true, false] and realSelected 1 adds "1" ->
                    // false, serialized below as {"1":false}.
                    valuemap[alarmDpBean.dpId] =   (alarmDpBean.rangeKeys as List<Any>).get(alarmDpBean.realSelected)
                }
            }
            alarmTimerWrapper!!.alarmTimerBean
                .setValue(JSON.toJSONString(valuemap))
            // Mode 0 adds a new timer and mode 1 updates an existing one; any other mode rebuilds
            // the bean but sends nothing.
            if (alarmTimerWrapper!!.mode == 0) {
                addNewTimer(taskName, alarmTimerWrapper!!.alarmTimerBean)
            } else if (alarmTimerWrapper!!.mode == 1) {
                updateTimer(alarmTimerWrapper!!.alarmTimerBean)
            }
        }
    }

    fun getSaveSuccess(): LiveData<Boolean> {
        return saveSuccess
    }

    protected fun getDevId(): String? {
        return currentDevId
    }

    /**
     * Order matters: the use case must exist before applySchemaToDps and refreshUiState, since
     * both call into it.
     */
    fun bind(
        bean: AlarmTimerWrapperBean?, defaultTaskName: String?,
        repository: ITimerSettingRepository
    ) {
        this.alarmTimerWrapper = bean
        currentDevId = bean?.devId
        if (!defaultTaskName.isNullOrEmpty()) {
            taskName = defaultTaskName
        }
        // createTimerUseCase passes this object as the callback, so later results come back to the
        // overrides below.
        createTimerUseCase(repository)
        applySchemaToDps()
        refreshUiState()
    }

    /**
     * Replaces any earlier use case, so calling bind again rebuilds it.
     */
    protected open fun createTimerUseCase(repository: ITimerSettingRepository) {
        this.timerUseCase = TimerUseCaseManager.getNewTimerSettingUseCase(repository, this)
    }

    override fun supportTimerNotice(support: Boolean) {
        asDataLiveData<Boolean>(timerNoticeSupported).value = support
    }

    /**
     * Clears loading and posts the code and detail as a Result, so the screen can stop its
     * progress state and show the failure.
     */
    override fun error(code: String?, detail: String) {
        asDataLiveData<Boolean>(loading).value = false
        asDataLiveData<Result>(result).setValue(
            Result(
                code, detail
            )
        )
    }

    /**
     * Both success paths clear loading and then share onSaveComplete.
     */
    override fun <D : AlarmTimerBean> updateSuccess(data: D) {
        asDataLiveData<Boolean>(loading).value = false
        onSaveComplete(data)
    }

    override fun <D : AlarmTimerBean> addNewTimerSuccess(data: D) {
        asDataLiveData<Boolean>(loading).value = false
        onSaveComplete(data)
    }

    override fun <D : AlarmTimerBean> newTimerInfo(data: D) {
    }

    override fun <D : AlarmTimerBean> bleUpdateSuccess(data: D) {
    }

    override fun <D : AlarmTimerBean> bleAddNewTimerSuccess(data: D) {
    }

    /**
     * The device's timezone is published only when it is non-empty and differs from the phone's,
     * so a matching zone leaves timezoneLiveData untouched.
     */
    override fun deviceNotNull(device: DeviceBean) {
        asDataLiveData<DeviceBean>(deviceLiveData).value = device
        if (ThingCommonUtil.getTimeZoneId() !=
                device.timezoneId
        ) {
            if (device.timezoneId.isNotEmpty()) {
                asDataLiveData<String>(timezoneLiveData).value =
                    device.timezoneId
            }
        }
    }

    override fun deviceIsNull() {
        asDataLiveData<Boolean>(deviceMissing).value = true
    }

    override fun deviceOffline() {
    }

    override fun deviceError(
        code: Int,
        msg: String?,
        action: BleAlarmAction,
        devId: String?,
        alarmTimerBean: AlarmTimerBean?
    ) {
    }

    /**
     * Tracks the saved bean, then sets saveSuccess to true.
     */
    fun onSaveComplete(data: AlarmTimerBean) {
        TimerTracker.track(data, 0x2)
        asDataLiveData<Boolean>(saveSuccess).value = true
    }

    /**
     * Sets loading to true before the request; one of the callbacks above is where it is set false
     * again.
     */
    open fun addNewTimer(taskName: String?, timer: AlarmTimerBean) {
        asDataLiveData<Boolean>(loading).value = true
        timerUseCase?.addNewTimer(
            taskName,
            alarmTimerWrapper!!.devId, alarmTimerWrapper!!.groupId, timer
        )
    }

    fun getAppPush(): LiveData<Boolean> {
        return appPushEnabled
    }

    fun getDeviceMissing(): LiveData<Boolean> {
        return deviceMissing
    }

    fun getDevice(): LiveData<DeviceBean> {
        return deviceLiveData
    }

    /**
     * Only the bean changes; appPushEnabled keeps the value published by refreshUiState.
     */
    fun setAppPush(enabled: Boolean) {
        alarmTimerWrapper!!.alarmTimerBean.setIsAppPush(enabled)
    }

    /**
     * Hands the id to the use case; this object learns the outcome through the device callbacks.
     */
    fun checkDeviceNull(devId: String) {
        timerUseCase?.checkDeviceNull(devId)
    }

    /**
     * Uses the bound bean's devId and groupId, not the passed timer's, to address the request.
     */
    open fun updateTimer(timer: AlarmTimerBean) {
        asDataLiveData<Boolean>(loading).value = true
        timerUseCase?.updateTimer(
            alarmTimerWrapper!!.devId, alarmTimerWrapper!!.groupId,
                timer)
    }

    /**
     * Publishes the bound bean into every LiveData and starts the device or group lookups; called
     * once from bind after the schema mapping.
     */
    private fun refreshUiState() {
        // Mode is published even when no bean is bound; every other value below needs the bean.
        asDataLiveData<Int>(modeLiveData).value = if (alarmTimerWrapper != null) alarmTimerWrapper!!.mode else null
        if (alarmTimerWrapper == null) return
        asDataLiveData<String>(aliasNameLiveData).value = if (alarmTimerWrapper!!.alarmTimerBean.aliasName == null
        ) ""
        else alarmTimerWrapper!!.alarmTimerBean.aliasName
        asDataLiveData<String>(loopsLiveData).value = if (alarmTimerWrapper!!.alarmTimerBean.loops == null
        ) ""
        else alarmTimerWrapper!!.alarmTimerBean.loops
        asDataLiveData<List<AlarmDpBean>>(dpListLiveData).value = alarmTimerWrapper!!.alarmDpBeanList
        asDataLiveData<Boolean>(appPushEnabled).value = alarmTimerWrapper!!.alarmTimerBean.isIsAppPush
        // A positive groupId means the timer belongs to a group rather than a single device.
        asDataLiveData<Boolean>(hasGroup).value = alarmTimerWrapper!!.groupId > 0
        // Timer notice support is queried only for a groupId of exactly 0.
        if (alarmTimerWrapper!!.groupId == 0L) {
            timerUseCase?.isSupportTimerNotice(alarmTimerWrapper!!.devId)
        }

        // For groups, a non-empty timezone that differs from the phone's is shown, while an empty
        // one is filled in with the phone's zone.
        if (alarmTimerWrapper!!.groupId > 0) {
            val timezoneId = timerUseCase?.timezoneId
            if (timezoneId != ThingCommonUtil.getTimeZoneId() && !timezoneId.isNullOrEmpty()
            ) {
                asDataLiveData<String>(timezoneLiveData).value = timezoneId
            }

            if (timezoneId.isNullOrEmpty()) {
                val default =
                    ThingCommonUtil.getTimeZoneId()
                timerUseCase?.updateTimeZone(
                    default,
                    null
                )
            }
        } else {
            // Any groupId of 0 or less checks the device instead, which leads to deviceNotNull or
            // deviceIsNull.
            checkDeviceNull(alarmTimerWrapper!!.devId)
        }
        // A new timer (mode 0) starts at the current time as HH:mm, for example 14:30, while a
        // stored timer shows its saved time.
        if (alarmTimerWrapper!!.mode == 0) {
            val        dateFormat: DateFormat = SimpleDateFormat("HH:mm")
            val    formatTime: String = dateFormat.format(Date())
            asDataLiveData<String>(timeLiveData).value = formatTime
        } else {
            asDataLiveData<String>(timeLiveData).value = alarmTimerWrapper!!.alarmTimerBean.time
        }
    }
}
