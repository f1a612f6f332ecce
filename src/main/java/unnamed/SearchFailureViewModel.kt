package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The search result page's run, shared by its pages: how the devices are paired (the link mode, the route's
 * "config_mode"), where the user came from, the page's close request, the scan the page may run for more devices,
 * and the pairing of the devices the user adds (each through the SDK's Wi-Fi pairing with the run's token, into
 * the room chosen on the room page).
 */
class SearchFailureViewModel : ViewModel() {

    private var configMode = 0
    private var sourceFrom = ""
    private var matterDeviceType: String? = ""
    private val moreProductInfo = MutableLiveData<Boolean>()
    private val closeEvent = MutableLiveData<Boolean>()
    private val scanDeviceData = MutableLiveData<ThingActivatorScanDeviceBean>()
    private val activeResult = MutableLiveData<Pair<ThingDisplayActiveBean, Boolean>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var scanKey: ThingActivatorScanKey? = null
    private val running = HashMap<ThingDisplayActiveBean, IThingActivator>()

    fun setConfigMode(mode: Int) {
        configMode = mode
    }

    fun getLinkMode(): Int = configMode

    /** The link mode under the name the failure page reads it by. */
    fun getConfigType(): Int = configMode

    /** The Wi-Fi the run paired on (the failure page's retry hands it on). */
    private var ssid = ""
    private var password = ""

    fun getSsid(): String = ssid

    fun getPassword(): String = password

    fun setSourceFrom(source: String) {
        sourceFrom = source
    }

    fun getMoreProductInfo(): MutableLiveData<Boolean> = moreProductInfo

    fun setMatterDeviceType(type: String?) {
        matterDeviceType = type
    }

    fun getMatterDeviceType(): String? = matterDeviceType

    /** The Matter device's network kind ("matterWifi", "threadSub", ...): the route's matter_device_type. */
    fun getMatterNetType(): String? = matterDeviceType

    /** A page's request to close the run (asked first). */
    fun getCloseEvent(): MutableLiveData<Boolean> = closeEvent

    /** Devices the page's own scan finds that pair in one of these ways. */
    fun getScanDeviceData(): LiveData<ThingActivatorScanDeviceBean> = scanDeviceData

    /** Each device as its pairing ends: added (true) or failed (false, its message kept). */
    fun getActiveResult(): LiveData<Pair<ThingDisplayActiveBean, Boolean>> = activeResult

    fun startScan(builder: ActivatorScanBuilder, types: List<ActivatorType>) {
        stopScan()
        scanKey = ThingActivatorCoreKit.getScanDeviceManager().startScan(builder, object : ThingActivatorScanCallback {
            override fun onScanFinish() {
                scanKey = null
            }

            override fun onDeviceUpdate(deviceBean: ThingActivatorScanDeviceBean) {
            }

            override fun onDeviceLost(deviceBean: ThingActivatorScanDeviceBean) {
            }

            override fun onDeviceFind(deviceBean: ThingActivatorScanDeviceBean) {
                if (deviceBean.supprotActivatorTypeList.any { it in types }) {
                    mainHandler.post { scanDeviceData.value = deviceBean }
                }
            }

            override fun onScanFailure(failureBean: ThingActivatorScanFailureBean) {
                ActivatorLogger.warn("search result scan failed: $failureBean")
            }
        })
    }

    fun stopScan() {
        scanKey?.let { ThingActivatorCoreKit.getScanDeviceManager().stopScan(it) }
        scanKey = null
    }

    /** Results of pages the run opened; the wired/Wi-Fi choice page answers with code 528. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivatorLogger.info("search result: request $requestCode answered $resultCode")
    }

    /** Pairs these devices on this Wi-Fi with the token; each one's end comes through [getActiveResult]. */
    fun startActive(devices: List<ThingDisplayActiveBean>, ssid: String, password: String, token: String) {
        this.ssid = ssid
        this.password = password
        for (bean in devices) {
            if (running.containsKey(bean)) continue
            val activator = ThingOSActivator.deviceActivator().newWifiActivator(ssid, password, token, TIMEOUT_SECONDS,
                object : IThingSmartActivatorListener {
                    override fun onError(errorCode: String, errorMsg: String) {
                        ActivatorLogger.error("activate ${bean.deviceName} failed: $errorCode $errorMsg")
                        running.remove(bean)
                        bean.errorMsg = errorMsg
                        mainHandler.post { activeResult.value = Pair(bean, false) }
                    }

                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        running.remove(bean)
                        bean.devId = deviceBean.devId
                        val roomId = CategoryConfigCache.getRoomId()
                        if (roomId != 0L) ThingHomeSdk.newRoomInstance(roomId).addDevice(deviceBean.devId, null)
                        mainHandler.post { activeResult.value = Pair(bean, true) }
                    }

                    override fun onStep(step: String, data: Any?) {
                    }
                })
            running[bean] = activator
            bean.timeOut = TIMEOUT_SECONDS.toInt()
            activator.start()
        }
    }

    fun release() {
        for (activator in running.values) activator.stop()
        running.clear()
    }

    override fun onCleared() {
        stopScan()
        stopActive()
        release()
        super.onCleared()
    }

    // The loading page's run: a search for devices (each found one is shown for adding), or a
    // direct activation of the route's device; its end (the scan's time up or failed, the
    // activation's error) takes the page to its failure pages.
    private var gwId: String? = null
    private var matterScanFrom: String? = null
    private val scanState = MutableLiveData<ScanState>()
    private val scanOverLimit = MutableLiveData<Boolean>()
    private val activeState = MutableLiveData<Pair<StepState, ThingDeviceActiveErrorBean?>>()
    private val pauseDialog = MutableLiveData<Boolean>()
    private val pauseState = MutableLiveData<PauseState?>()
    private val displayDevices = MutableSharedFlow<ThingDisplayActiveBean>(extraBufferCapacity = 16)
    private val messages = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private var directActivator: IThingActivator? = null

    /** A paused activation's stage and why it paused (stage 2: the Wi-Fi; status 3: a wrong password). */
    class PauseState(private val configStage: Int, private val status: Int) {
        fun getConfigStage(): Int = configStage
        fun getStatus(): Int = status
    }

    fun setGwId(gwId: String?) {
        this.gwId = gwId
    }

    fun setMatterScanFrom(from: String?) {
        matterScanFrom = from
    }

    fun getScanStateData(): LiveData<ScanState> = scanState

    fun getScanOverLimitData(): LiveData<Boolean> = scanOverLimit

    fun getActiveStateData(): LiveData<Pair<StepState, ThingDeviceActiveErrorBean?>> = activeState

    fun getPauseDialogData(): LiveData<Boolean> = pauseDialog

    fun getPauseStateData(): LiveData<PauseState?> = pauseState

    fun getDisplayDeviceFlow(): Flow<ThingDisplayActiveBean> = displayDevices

    fun getMessageFlow(): Flow<String> = messages

    /**
     * Searches with the builder's settings for timeoutSeconds (else the builder's time): each device
     * found is shown for adding; when the time is up the scan is finished, a failed scan fails.
     */
    fun startSearch(builder: ActivatorScanBuilder, timeoutSeconds: Long = 0L) {
        stopScan()
        if (timeoutSeconds > 0) builder.setMillisTimeout(timeoutSeconds * 1000L)
        scanKey = ThingActivatorCoreKit.getScanDeviceManager().startScan(builder, object : ThingActivatorScanCallback {
            override fun onScanFinish() {
                scanKey = null
                mainHandler.post { scanState.value = ScanState.FINISH_SCAN }
            }

            override fun onDeviceUpdate(deviceBean: ThingActivatorScanDeviceBean) {
            }

            override fun onDeviceLost(deviceBean: ThingActivatorScanDeviceBean) {
            }

            override fun onDeviceFind(deviceBean: ThingActivatorScanDeviceBean) {
                displayDevices.tryEmit(ThingDisplayActiveBean(scanBean = deviceBean))
            }

            override fun onScanFailure(failureBean: ThingActivatorScanFailureBean) {
                ActivatorLogger.warn("search run scan failed: $failureBean")
                mainHandler.post { scanState.value = ScanState.FAILURE_SCAN }
            }
        })
    }

    /** Pairs the route's device directly on the Wi-Fi with the token; it is shown when added, an error ends the run. */
    fun startActive(params: SearchViewModel.ActiveParams) {
        ssid = params.ssid
        password = params.password
        val activator = ThingOSActivator.deviceActivator().newWifiActivator(params.ssid, params.password, params.token,
            params.timeoutSeconds, object : IThingSmartActivatorListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    directActivator = null
                    val error = ThingDeviceActiveErrorBean()
                    error.setErrCode(errorCode)
                    error.setErrMsg(errorMsg)
                    mainHandler.post { activeState.value = Pair(StepState.DEVICE_ACTIVE_ERROR, error) }
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    directActivator = null
                    val bean = ThingDisplayActiveBean(scanBean = ThingActivatorScanDeviceBean(params.uuid ?: deviceBean.devId, deviceBean.name, null))
                    bean.devId = deviceBean.devId
                    displayDevices.tryEmit(bean)
                }

                override fun onStep(step: String, data: Any?) {
                }
            })
        directActivator = activator
        activator.start()
    }

    fun stopActive() {
        directActivator?.stop()
        directActivator = null
    }

    /** A paused activation goes on with this Wi-Fi (kept for the run; no stand-in device pauses). */
    fun resumeActive(mode: ActivatorType, bean: ResumeActiveBean) {
        ssid = bean.ssid
        password = bean.password
    }

    fun cancelActive(mode: ActivatorType) {
        stopActive()
    }

    /** The networks the paused device heard: the stand-in devices report none. */
    fun fetchWifiList(mode: ActivatorType, callback: (List<ThingActiveWifiInfoBean>) -> Unit) {
        callback(emptyList())
    }

    companion object {
        const val TIMEOUT_SECONDS = 100L
    }
}
