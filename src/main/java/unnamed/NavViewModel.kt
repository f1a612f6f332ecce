package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.armed.bean.ArmedCountBean
import com.calverex.security.armed.bean.DeviceArmedState
import com.calverex.smart.android.network.Business
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The home's security nav bar: the current home's name, the alarm lines it scrolls through and
 * the arming countdown (posted by the security part's arming flow, which is not in the build); the
 * arm view's session, its loading, armed state and alarming (posted by nothing in the build) and the
 * check of a mode before it is set.
 * Compile-only: its user HomeNavViewHolder is created by nothing.
 */
class NavViewModel : ViewModel() {
    private val armedCount = MutableLiveData<ArmedCountBean?>()
    private val alarms = MutableLiveData<ArrayList<String>>()
    private val homeName = MutableLiveData<OperationResult>(OperationResult.OperationIdle)
    private val armSession = ArmSession()
    private val countdown = MutableLiveData<Boolean>()
    private val showLoading = MutableLiveData<Boolean>()
    private val deviceArmedState = MutableLiveData<DeviceArmedState>()
    private val alarming = MutableLiveData<Boolean>()

    /** The arm view's session (ArmedHomeView binds itself to it). */
    fun getArmSession(): ArmSession = armSession

    /** Whether an arming countdown has time left (the arm view posts it). */
    fun getCountdownLiveData(): MutableLiveData<Boolean> = countdown

    /** The arm view's loading, its devices' armed state and the home's alarming: nothing here posts them. */
    fun getShowLoadingLiveData(): LiveData<Boolean> = showLoading

    fun getDeviceArmedStateLiveData(): LiveData<DeviceArmedState> = deviceArmedState

    fun getAlarmingLiveData(): LiveData<Boolean> = alarming

    /** The mode chosen last: none is kept here. */
    fun getSelectedMode(): ModeType = ModeType.UNDEFINE

    /** The home's gateways with their states: none is kept here. */
    fun getGatewayStates(): List<DeviceBean> = emptyList()

    /**
     * Whether the current home may take the mode (its number): the security SDK's arm check, as the security home asks
     * it; the answer is `allow`, and, refused, `reason` (the devices guarding in the mode that are offline).
     */
    fun getProtectAllowMode(mode: Int, listener: Business.ResultListener<JSONObject>) {
        val target = ModeType.values().firstOrNull { it.value == mode } ?: ModeType.UNDEFINE
        ThingSecuritySdk.getInstance().hasArmAbility(FeatureCheck.currentValue(), target,
            object : IThingSecurityResultCallback<List<String>> {
                override fun onSuccess(result: List<String>?) {
                    val blocked = result.orEmpty()
                    val answer = JSONObject()
                    answer["allow"] = target == ModeType.MODE_DISARMED || blocked.isEmpty()
                    if (answer.getBooleanValue("allow").not()) answer["reason"] = blocked.joinToString()
                    listener.onSuccess(null, answer, null)
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    listener.onFailure(null, null, null)
                }
            })
    }

    fun armedCountLiveData(): LiveData<ArmedCountBean?> = armedCount

    fun alarmMessages(): LiveData<ArrayList<String>> = alarms

    fun setAlarmMessages(messages: ArrayList<String>) {
        alarms.value = messages
    }

    fun homeNameLiveData(): LiveData<OperationResult> = homeName

    /** Loads the current home's details; with no current home the state stays as it is. */
    fun loadHomeName() {
        val home = serviceOf<AbsFamilyService>()?.thingHome ?: return
        homeName.value = OperationResult.OperationRunning
        home.getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) {
                homeName.postValue(OperationResult.OperationSuccess(bean?.name))
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                homeName.postValue(OperationResult.OperationFailure(errorMsg))
            }
        })
    }
}
