/*
 * Scans nearby Wi-Fi networks and later reports whether any of them matched SsidMatcher.
 * startWifiScan stores each successful scan list in wifiScanResults. reportConnectedHotspot reads
 * that field and sends trackHotspotScanResult one value: 2 if no scan has succeeded yet, 1 if any
 * SSID matches, or 0 otherwise. startWifiScan must be called, and its result must arrive, before
 * the report, or the report sends 2.
 */
package unnamed

import com.calverex.smart.android.common.scanhelper.WifiScanHelper
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.api.IThingDataCallback

class HotspotConnectPresenter {

    private var wifiScanResults: List<WifiScanBean>? = null

    fun reportConnectedHotspot() {
        val tag = "buried"
        val presenterTag = "HotspotConnectPresenter"
        ActivatorLogger.info(tag, presenterTag)
        val wifiList = wifiScanResults ?: run {
            // no scan result received yet
            ActivatorManager.getInstance().trackHotspotScanResult(2)
            return
        }
        var isLightDevice = false
        for (wifiScanBean in wifiList) {
            if (SsidMatcher.matches(ThingBaseSdk.getApplication(), wifiScanBean.ssid)) {
                isLightDevice = true
                break
            }
        }
        ActivatorManager.getInstance().trackHotspotScanResult(if (isLightDevice) 1 else 0)
    }

    fun startWifiScan() {
        // Any running scan is stopped first. A failed scan only logs, so an earlier result stays
        // in wifiScanResults.
        WifiScanHelper.getInstance().stopScan()
        WifiScanHelper.getInstance().startScanWithType(
            ThingBaseSdk.getApplication().applicationContext,
            4,
            object : IThingDataCallback<List<WifiScanBean>> {
                override fun onSuccess(data: List<WifiScanBean>) {
                    wifiScanResults = data
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    ActivatorLogger.error(
                        "errorCode " + errorCode + " / errorMsg = " + errorMessage,
                        "HotspotConnectPresenter"
                    )
                }
            })
    }

    companion object
}
