/*
 * Fetches a pairing token for the current home, keeps it refreshed on a main-looper timer, and
 * runs a Bluetooth scan that reports camera devices. createToken stores the token and arms the
 * timer. Each timer message calls refreshToken, and a successful refresh arms the next message, so
 * the chain runs until cancelRefresh or a refresh error. The scan keeps its key in scanKey so
 * stopScan2 can stop it, and each camera found is appended to scanDevices and posted through
 * ipcDeviceLiveData.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calverex.sdk.os.ThingOSActivator
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.sdk.api.IThingActivatorGetToken
import com.calverex.smart.sdk.api.IThingDataCallback

// 刷新token的消息标识
private const val REFRESH_TIMEOUT = 604

/**
 * 摄像头配网：获取配网token并定时刷新，扫描蓝牙摄像头设备
 */
class IpcDeviceActivatorViewModel(application: Application) : AppContextViewModel(application) {
    // 配网token，需要定时调用接口刷新
    var refreshToken: String? = null

    var deviceUuid: String? = null

    var wifiSsid: String? = null

    var wifiPassword: String? = null

    /**
     * Receives true after each successful refresh and false after a failed one; observers get it
     * through getRefreshResultLiveData.
     */
    private val refreshResultLiveData = StateLiveData<Boolean>()

    /**
     * Gets a value only from createToken, once the token is non-empty; refreshToken never posts
     * here.
     */
    val tokenLiveData = StateLiveData<String>()

    //刷新frequency的时间频率
    private val refreshIntervalMillis = 7L * 60 * 1000

    /**
     * Set by startScanIpcDevice and read by stopScan2; it is never cleared, so a second stopScan2
     * passes the same key again.
     */
    private var scanKey: ThingActivatorScanKey? = null

    /**
     * Cameras are appended with no duplicate check, and nothing here clears the list, so it grows
     * across scans.
     */
    val scanDevices: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()

    private val ipcDeviceLiveData =
        StateLiveData<ThingActivatorScanDeviceBean>()

    /**
     * Same object as ipcDeviceLiveData, handed out to observers.
     */
    val ipcDeviceLiveDataRef: StateLiveData<ThingActivatorScanDeviceBean> = ipcDeviceLiveData

    /**
     * Runs on the main looper whichever thread sends to it; any message, whatever its what code,
     * triggers refreshToken, and returning true marks the message handled.
     */
    private val refreshHandler: Handler =
        Handler(Looper.getMainLooper()) {
            refreshToken()
            true
        }

    fun cancelRefresh() {
        ActivatorLogger.i("refreshToken currentRefreshTimeOutJob is Active ,cancel!")
        // Passing null drops every pending message and callback of this handler, so a queued
        // refresh never fires; a refresh already in flight can still call startRefreshTimer when
        // it succeeds.
        refreshHandler.removeCallbacksAndMessages(null)
    }

    fun createToken() {
        ThingActivatorDeviceCoreKit.getActivatorInstance()
            .getActivatorToken(HomeContextUtils.getCurrentHomeId(), object : IThingActivatorGetToken {
                override fun onSuccess(token: String?) {
                    ActivatorLogger.i("createToken token received")
                    // TextUtils.isEmpty is true for null as well as for an empty string, so the !!
                    // below only sees a non-empty token; a null or empty token neither posts nor
                    // arms the timer.
                    if (!TextUtils.isEmpty(token)) {
                        refreshToken = token
                        tokenLiveData.postValue(token!!)
                        startRefreshTimer()
                    }
                }

                // A failure is only logged: no value is posted and no timer starts.
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    ActivatorLogger.d("createToken onFailure : errorCode = $errorCode,errorMsg = $errorMsg")
                }
            })
    }

    fun getRefreshResultLiveData(): StateLiveData<Boolean> {
        return this.refreshResultLiveData
    }

    /**
     * 对token进行刷新，保证token长期有效
     */
    fun refreshToken() {
        ActivatorLogger.i("refreshToken ---")
        // Sends the current refreshToken value, which is still null if createToken has not
        // succeeded yet.
        ThingOSActivator.deviceActivator()
            .refreshActivatorToken(refreshToken, object : IThingDataCallback<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    refreshResultLiveData.postValue(true)
                    // The timer is re-armed only on success, so one failed refresh ends the
                    // periodic chain until startRefreshTimer or createToken runs again.
                    startRefreshTimer()
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    refreshResultLiveData.postValue(false)
                }
            })
    }

    /**
     * 每隔一段时间刷新一次token，否则会过期
     */
    fun startRefreshTimer() {
        ActivatorLogger.i("startRefreshToken ---")
        // Each call queues one more message 420000 ms (7 × 60 × 1000) ahead; two calls before the
        // first fires lead to two refreshes.
        refreshHandler.sendEmptyMessageDelayed(
            REFRESH_TIMEOUT,
            refreshIntervalMillis
        )
    }


    fun startScanIpcDevice() {
        // With the debug switch off nothing is scanned and scanKey keeps its previous value.
        if (!DebugSwitch.state.isEnabled) {
            return
        }
        ActivatorLogger.i("startScanIpcDevice ---")
        scanKey = ThingActivatorCoreKit.getScanDeviceManager().startScan(
            ActivatorScanBuilder().apply {
                setContext(ctx)
                setScanTypeList(
                    arrayListOf(ActivatorDeviceType.BLUETOOTH)
                )
                setBluetoothScanTypes(arrayListOf(ScanType.SINGLE))
                setExtensions(mapOf(Pair("device_type", "ipc")))
                // The scan stops itself after 120000 ms, two minutes.
                setMillisTimeout(2 * 60 * 1000L)
            }, object : ThingActivatorScanCallback {
                override fun onScanFinish() {
                    ActivatorLogger.i("startScanIpcDevice : scanFinish ---")
                }

                override fun onDeviceUpdate(deviceBean: ThingActivatorScanDeviceBean) {

                }

                override fun onDeviceLost(deviceBean: ThingActivatorScanDeviceBean) {

                }

                override fun onDeviceFind(deviceBean: ThingActivatorScanDeviceBean) {
                    // Non-camera devices are dropped; for a camera the list, the saved pid and
                    // unique id, and the live data are updated in that order.
                    if (deviceBean.isIpcDevice) {
                        ActivatorLogger.i(
                            "startScanIpcDevice : deviceFound --- deviceBean : $deviceBean"
                        )
                        scanDevices.add(deviceBean)
                        ActivatorManager.getInstance()
                            .saveDevice(deviceBean.getPid(), deviceBean.getUniqueId())
                        ipcDeviceLiveData.postValue(deviceBean)
                    }
                }

                override fun onScanFailure(failureBean: ThingActivatorScanFailureBean) {
                }
            })
    }

    /**
     * Does nothing if no scan has been started.
     */
    fun stopScan2() {
        scanKey?.let {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it)
        }
    }

}
