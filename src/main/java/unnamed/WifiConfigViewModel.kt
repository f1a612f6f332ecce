package unnamed

import android.app.Application
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.WiFiScanResult

/**
 * Plain mutable state for the Wi-Fi pairing flow. Flags start false, lists empty and nullable
 * fields null until callers set them. Nothing here updates itself.
 */
class WifiConfigViewModel(application: Application): AppContextViewModel(application) {

    var errorMessage: String? = null

    var scanning: Boolean = false

    var pairing = false

    var connecting = false

    var password: String? = null

    var connectResult: ConnectResult? = null

    var scanResults: List<WiFiScanResult> = emptyList()

    var hasScanResult = false

    var selectedWifi: ConnectionMode? = null

    var connected = false

    var discovering = false

    var locationEnabled = false

    var wifiList: List<ThingActiveWifiInfoBean> = emptyList()

    var networkAvailable = false

    var apDiscovered = false

    var permissionGranted = false

    var eventList: List<BaseWifiListPresenter.WifiFreqBean> = emptyList()

    /** The network a failed run's password retry keeps (the page shows it with the password error). */
    var retryWifiSsid: String? = null

    /** A device already added whose guide follows the input (the guide info is asked for it). */
    var devId: String? = null

    var skippable = false

    var pnp = false

    var backStyle = false

    var directConfig = false

    /** The list's tap on another network than the phone's sends the user to join it first. */
    var switchWifi = false

    fun useBackStyle(): Boolean = backStyle

    /** The device heard networks, so the user may pick one from its list. */
    fun isWifiListMode(): Boolean = wifiList.isNotEmpty()

    fun isSkippable(): Boolean = skippable

    fun isPnp(): Boolean = pnp

    fun isRetryPwd(): Boolean = !retryWifiSsid.isNullOrEmpty()

    fun isDirectConfig(): Boolean = directConfig

    fun shouldSwitchWifi(): Boolean = switchWifi

}
