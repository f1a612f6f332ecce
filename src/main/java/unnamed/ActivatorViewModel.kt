package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorBean
import com.calverex.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The pairing page's run: the devices the user chose (params), each paired through the SDK's
 * Wi-Fi pairing with the run's token; a device's result (result; null once every device is
 * done), a pairing error, and Bluetooth turned off while pairing. The device guide's pages share it
 * too (DeviceGuideActivity's): the link mode and device the guide pairs, and the Wi-Fi entered.
 */
class ActivatorViewModel : ViewModel() {

    private val activatorParams = MutableLiveData<Triple<String, String, List<ActivatorBean>>>()
    private val activatorResult = MutableLiveData<ActivatorBean?>()
    private val errorCode = MutableLiveData<String>()
    private val bleStateChange = MutableLiveData<Boolean>()
    private val running = HashMap<ActivatorBean, IThingActivator>()

    private val moduleListener = object : HardwareModuleStateListener {
        override fun onStateChanged(state: BluetoothState) {
            if (state.module == 101) bleStateChange.postValue(state !is BluetoothState.WifiModuleState)
        }
    }

    fun getActivatorParams(): LiveData<Triple<String, String, List<ActivatorBean>>> = activatorParams

    fun getActivatorResult(): LiveData<ActivatorBean?> = activatorResult

    fun getErrorCode(): LiveData<String> = errorCode

    fun getBleStateChange(): LiveData<Boolean> = bleStateChange

    /** Starts pairing these devices on this Wi-Fi. */
    fun setActivatorParams(ssid: String, password: String, devices: List<ActivatorBean>) {
        activatorParams.value = Triple(ssid, password, devices)
    }

    fun register(context: Context) {
        HardwareModuleStateHelper.register(moduleListener)
    }

    fun unregister(context: Context) {
        HardwareModuleStateHelper.unregister(moduleListener)
    }

    /** The device the user chose first is shown (and paired) first. */
    fun isPreferred(bean: ThingActivatorScanDeviceBean): Boolean {
        val selected = ActivatorSdk.instance.selectedUniqueId
        return !TextUtils.isEmpty(selected) && selected == bean.uniqueId
    }

    fun startActivator(ssid: String, password: String, devices: List<ActivatorBean>) {
        val token = ActivatorSdk.instance.token
        if (TextUtils.isEmpty(token)) {
            errorCode.value = "TOKEN_EMPTY"
            return
        }
        for (bean in devices) {
            if (running.containsKey(bean)) continue
            val activator = ThingOSActivator.deviceActivator().newWifiActivator(ssid, password, token, TIMEOUT_SECONDS,
                object : IThingSmartActivatorListener {
                    override fun onError(errorCode: String, errorMsg: String) {
                        ActivatorLogger.error("activate ${bean.deviceBean?.name} failed: $errorCode $errorMsg")
                        running.remove(bean)
                        bean.activatorState = ActivatorStateEnum.FAIL
                        publish(bean)
                    }

                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        running.remove(bean)
                        bean.devId = deviceBean.devId
                        bean.activatorState = ActivatorStateEnum.COMPLETE
                        val roomId = CategoryConfigCache.getRoomId()
                        if (roomId != 0L) ThingHomeSdk.newRoomInstance(roomId).addDevice(deviceBean.devId, null)
                        // The home (HomeActivatorBlock) hears of each added device through the hub.
                        ActivatorEventHub.notifyDevicesAdded(listOf(deviceBean.devId))
                        publish(bean)
                    }

                    override fun onStep(step: String, data: Any?) {
                    }
                })
            running[bean] = activator
            activator.start()
        }
    }

    fun stopActivator(devices: List<ActivatorBean>) {
        for (bean in devices) running.remove(bean)?.stop()
    }

    /** A device's result; then null once no device is pairing any more and all were added. */
    private fun publish(bean: ActivatorBean) {
        activatorResult.value = bean
        val params = activatorParams.value ?: return
        if (params.third.none { it.activatorState == ActivatorStateEnum.LOADING } &&
            params.third.all { it.activatorState == ActivatorStateEnum.COMPLETE }
        ) {
            activatorResult.value = null
        }
    }

    private var linkMode = 0
    private var uuid: String? = null
    private var mac: String? = null
    private var pid: String? = null
    private var moduleId: String? = null
    private var extraInfo: String? = null
    private var wifiBypassed = false
    private var wifiTipHidden = false
    private var ssid = ""
    private var password = ""
    private var deviceInfo = DeviceInfo(null)

    /** The guide's device, from the guide page's extras (config_mode, config_uuid, ... as the pairing pages name them). */
    fun setGuideArgs(args: Bundle?) {
        args ?: return
        linkMode = args.getInt("config_mode", linkMode)
        uuid = args.getString("config_uuid")
        mac = args.getString("config_mac")
        pid = args.getString("config_pid") ?: CategoryConfigCache.getCurrentCategory()?.pid
        moduleId = args.getString("config_ap_security_config")
        extraInfo = args.getString("config_extra_info")
        wifiBypassed = args.getBoolean("config_wifi_bypassed")
        deviceInfo = DeviceInfo(CategoryConfigCache.getCurrentCategory()?.name)
    }

    fun getLinkMode(): Int = linkMode

    /** The way the guide pairs in, as the reset page's switch picks it. */
    fun setLinkMode(linkMode: Int) {
        this.linkMode = linkMode
    }
    fun getUuid(): String? = uuid
    fun getMac(): String? = mac
    fun getPid(): String? = pid
    fun getModuleId(): String? = moduleId
    fun getExtraInfo(): String? = extraInfo
    fun isWifiBypassed(): Boolean = wifiBypassed
    fun getDeviceInfo(): DeviceInfo = deviceInfo
    fun getSsid(): String = ssid
    fun getPassword(): String = password

    fun setSsid(ssid: String) {
        this.ssid = ssid
    }

    fun setPassword(password: String) {
        this.password = password
    }

    /** The category gives no Wi-Fi picture, so the Wi-Fi page shows no tips. */
    fun setWifiTipHidden(hidden: Boolean) {
        wifiTipHidden = hidden
    }

    /** The product the guide pairs (its category's name). */
    class DeviceInfo(private val productName: String?) {
        fun getProductName(): String? = productName
    }

    override fun onCleared() {
        for (a in running.values) a.stop()
        running.clear()
        super.onCleared()
    }

    companion object {
        private const val TIMEOUT_SECONDS = 100L
    }
}

