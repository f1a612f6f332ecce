package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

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

    fun setSourceFrom(source: String) {
        sourceFrom = source
    }

    fun getMoreProductInfo(): MutableLiveData<Boolean> = moreProductInfo

    fun setMatterDeviceType(type: String?) {
        matterDeviceType = type
    }

    fun getMatterDeviceType(): String? = matterDeviceType

    /** A page's request to close the run (asked first). */
    fun getCloseEvent(): MutableLiveData<Boolean> = closeEvent

    /** Devices the page's own scan finds that pair in one of these ways. */
    fun getScanDeviceData(): LiveData<ThingActivatorScanDeviceBean> = scanDeviceData

    /** Each device as its pairing ends: added (true) or failed (false, its message kept). */
    fun getActiveResult(): LiveData<Pair<ThingDisplayActiveBean, Boolean>> = activeResult

    fun startScan(builder: ActivatorScanBuilder, types: List<ActivatorType>) {
        stopScan()
        scanKey = ThingActivatorCoreKit.getScanDeviceManager().startScan(builder, object : ThingActivatorScanCallback {
            override fun a() {
                scanKey = null
            }

            override fun b(deviceBean: ThingActivatorScanDeviceBean) {
            }

            override fun c(deviceBean: ThingActivatorScanDeviceBean) {
            }

            override fun d(deviceBean: ThingActivatorScanDeviceBean) {
                if (deviceBean.supprotActivatorTypeList.any { it in types }) {
                    mainHandler.post { scanDeviceData.value = deviceBean }
                }
            }

            override fun e(failureBean: ThingActivatorScanFailureBean) {
                Logger4.warn("search result scan failed: $failureBean")
            }
        })
    }

    fun stopScan() {
        scanKey?.let { ThingActivatorCoreKit.getScanDeviceManager().stopScan(it) }
        scanKey = null
    }

    /** Results of pages the run opened; the wired/Wi-Fi choice page answers with code 528. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger4.info("search result: request $requestCode answered $resultCode")
    }

    /** Pairs these devices on this Wi-Fi with the token; each one's end comes through [getActiveResult]. */
    fun startActive(devices: List<ThingDisplayActiveBean>, ssid: String, password: String, token: String) {
        for (bean in devices) {
            if (running.containsKey(bean)) continue
            val activator = ThingOSActivator.deviceActivator().newWifiActivator(ssid, password, token, TIMEOUT_SECONDS,
                object : IThingSmartActivatorListener {
                    override fun onError(errorCode: String, errorMsg: String) {
                        Logger4.error("activate ${bean.deviceName} failed: $errorCode $errorMsg")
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
        release()
        super.onCleared()
    }

    companion object {
        const val TIMEOUT_SECONDS = 100L
    }
}
