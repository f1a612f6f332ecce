package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.HomeModeGetBean
import com.calverex.sdk.security.bean.alarm.AlarmDetailBean
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean
import com.calverex.sdk.security.bean.message.MessageBean
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.sdk.security.enums.MessageType
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.armed.bean.ArmedCountBean
import com.calverex.security.armed.bean.DeviceArmedState
import com.calverex.security.armed.bean.ThirdServiceInfo
import com.calverex.security.vas.skill.api.bean.EcommodityListBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The security home's state, for the current home, on the security SDK: its mode (0 disarmed,
 * 1 away, 2 stay, 4 24-hour; the countdown's codes too), changing it, the arming countdown, the
 * alarm going on, the recent alarms, the SOS state, the gateways and whether the service tab shows.
 */
class ArmedHomeViewModel : ViewModel() {
    private val sdk = ThingSecuritySdk.getInstance()
    private val serviceVisible = MutableLiveData<Boolean>()
    private val alarmMessages = MutableLiveData<ArrayList<String>>(arrayListOf())
    private val operationResult = MutableLiveData<OperationResult>()
    private val armedCount = MutableLiveData<ArmedCountBean>()
    private val deviceArmedState = MutableLiveData<DeviceArmedState>()
    private val sosState = MutableLiveData<Int>()
    private val armedStatus = MutableLiveData<Int>()
    private val alarming = MutableLiveData<Boolean>()
    private val confirmDialog = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val refreshFinished = MutableLiveData<Boolean>()
    private val controller = ArmedController(this)
    private var mode: ModeType = ModeType.UNDEFINE
    private var gateways: List<DeviceBean> = emptyList()

    private val homeId: Long
        get() = FeatureCheck.currentValue()

    fun serviceVisible(): LiveData<Boolean> = serviceVisible
    fun alarmMessages(): LiveData<ArrayList<String>> = alarmMessages
    fun operationResult(): LiveData<OperationResult> = operationResult
    fun armedCount(): LiveData<ArmedCountBean> = armedCount
    fun deviceArmedState(): LiveData<DeviceArmedState> = deviceArmedState
    fun sosState(): LiveData<Int> = sosState
    fun armedStatus(): LiveData<Int> = armedStatus
    fun alarming(): LiveData<Boolean> = alarming
    fun confirmDialog(): LiveData<Boolean> = confirmDialog
    fun loading(): LiveData<Boolean> = loading
    fun refreshFinished(): LiveData<Boolean> = refreshFinished
    fun armedController(): ArmedController = controller

    /** The mode last asked for (or read from the cloud). */
    fun currentMode(): ModeType = mode

    fun gatewayStates(): List<DeviceBean> = gateways

    fun updateAlarmMessages(list: ArrayList<String>) {
        alarmMessages.value = list
    }

    /** The home's mode as the cloud holds it, and whether an alarm is going on. */
    fun refreshArmedState() {
        val home = homeId
        sdk.getHomeArmedMode(home, callback<HomeModeGetBean> { bean ->
            if (bean != null) onModeChanged(bean.mode)
        })
        sdk.getAlarmInfo(home, callback<AlarmDetailBean> { bean ->
            if (bean != null) alarming.value = bean.alarming
        })
    }

    /** The service tab shows when the home has third-party services; refreshing ends here. */
    fun refreshHomeData() {
        requestServices(homeId) { list ->
            serviceVisible.value = !list.isNullOrEmpty()
            refreshFinished.value = true
        }
    }

    /** The home's latest alarms, the lines that scroll under the mode buttons. */
    fun fetchSettings() {
        sdk.getMessageList(homeId, MessageType.ALARM, 0, 5, callback<ArrayList<MessageBean>> { list ->
            if (list != null) alarmMessages.value = ArrayList(list.map { it.content ?: it.title ?: "" })
        })
    }

    /** The home's gateways: devices that other devices of the home hang under. */
    fun fetchGateways() {
        val devices = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId) ?: return
        val parents = devices.mapNotNull { it.parentId }.toSet()
        gateways = devices.filter { it.devId in parents }
    }

    /** SOS is offered (1) when the home has emergency contacts, dimmed (2) when it has none. */
    fun fetchSosState() {
        sdk.getEmergencyContacts(homeId, callback<ArrayList<EmergencyContactBean>> { list ->
            sosState.value = if (list == null) 0 else if (list.isEmpty()) 2 else 1
        })
    }

    /**
     * Changes the home's mode: refused while devices guarding in that mode are offline (their
     * count is reported); otherwise the cloud takes it, and an arming delay starts the countdown.
     */
    fun changeMode(target: ModeType) {
        val home = homeId
        mode = target
        loading.value = true
        sdk.hasArmAbility(home, target, callback<List<String>> { blocked ->
            if (blocked == null) {
                loading.value = false
                return@callback
            }
            if (target != ModeType.MODE_DISARMED && blocked.isNotEmpty()) {
                loading.value = false
                deviceArmedState.value = DeviceArmedState(blocked.size, 0)
                return@callback
            }
            try {
                sdk.updateArmedState(home, target)
            } catch (e: RuntimeException) {
                loading.value = false
                operationResult.value = OperationResult.OperationFailure(e.message)
                return@callback
            }
            loading.value = false
            deviceArmedState.value = DeviceArmedState(0, 0)
            sdk.getArmedDelayTimeByMode(home, target, callback<Int> { delay ->
                if (delay != null && delay > 0) {
                    armedCount.value = ArmedCountBean().apply {
                        setMode(statusOf(target).toString())
                        setTime(delay)
                    }
                }
            })
            operationResult.value = OperationResult.OperationSuccess(FeatureCheck.defaultHomeName, home)
        })
    }

    /** A mode the cloud reports: the page's status and the mode buttons follow it. */
    fun onModeChanged(newMode: ModeType) {
        mode = newMode
        armedStatus.value = statusOf(newMode)
        controller.showMode(newMode)
    }

    private fun statusOf(m: ModeType): Int = when (m) {
        ModeType.MODE_AWAY -> 1
        ModeType.MODE_STAY -> 2
        ModeType.MODE_24HOUR -> 4
        else -> 0
    }

    private fun <T> callback(block: (T?) -> Unit) = object : IThingSecurityResultCallback<T> {
        override fun onSuccess(result: T) = block(result)

        override fun onFailure(errorCode: String?, errorMsg: String?) = block(null)
    }

    companion object {
        /** The home's third-party security services: the cloud's third-party commodities (null when it refuses). */
        fun requestServices(homeId: Long, block: (List<ThirdServiceInfo>?) -> Unit) {
            Business().asyncRequest(ApiParams("thing.m.security.ecommodity.list", "1.0").apply { setGid(homeId); putPostData("homeId", homeId) },
                EcommodityListBean::class.java, object : Business.ResultListener<EcommodityListBean> {
                    override fun onFailure(response: BusinessResponse?, result: EcommodityListBean?, apiName: String?) =
                        block(null)

                    override fun onSuccess(response: BusinessResponse?, result: EcommodityListBean?, apiName: String?) =
                        block(result?.thirdEcommodityList.orEmpty().map { c ->
                            ThirdServiceInfo().apply {
                                serviceName = c.ecommodityName ?: ""
                                serviceType = result?.serviceType ?: ""
                                channelId = result?.channelId ?: ""
                                dealerId = result?.dealerId ?: ""
                                categoryCode = c.categoryCode ?: ""
                            }
                        })
                })
        }
    }
}
