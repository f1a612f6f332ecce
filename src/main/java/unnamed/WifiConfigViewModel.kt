package unnamed

import android.app.Application
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.WiFiScanResult

/**
 * Plain mutable state for the Wi-Fi pairing flow. Flags start false, lists empty and nullable
 * fields null until callers set them. Nothing here updates itself.
 */
internal class WifiConfigViewModel(application: Application): BaseViewModel5(application) {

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

    var eventList: List<BasePresenter3.WifiFreqBean> = emptyList()

}
