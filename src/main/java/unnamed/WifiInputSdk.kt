package unnamed

import android.app.Activity
import android.content.Context
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.input.wifi.activity.InputWifiActivity
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.device.net.ui.wifiutil.Wifi

/**
 * Asks for the home Wi-Fi's name and password on the Wi-Fi input page (InputWifiActivity), and
 * hands the caller what was entered and how the page was left. One input runs at a time.
 */
object WifiInputSdk {

    private var pendingParams: InputWifiParams? = null
    private var pendingCallback: InputWifiCallback? = null

    /** The phone's current Wi-Fi as the name to start from. */
    @JvmStatic
    fun showInputWifiDialog(context: Context, callback: InputWifiCallback) =
        showInputWifi(context, InputWifiParams(ssid = Wifi.getCurrentSsid()), callback)

    /** The same, with what the params give (a run's retry keeps its earlier name; the networks the device heard). */
    @JvmStatic
    fun showInputWifi(context: Context, params: InputWifiParams, callback: InputWifiCallback) {
        pendingParams = params
        pendingCallback = callback
        InputWifiActivity.start(context)
    }

    /** What the open input page was asked with. */
    @JvmStatic
    fun getPendingParams(): InputWifiParams? = pendingParams

    /** The page confirmed a Wi-Fi: the caller goes on with it. */
    @JvmStatic
    fun startConfig(activity: Activity, ssid: String, password: String) =
        deliver(activity, ssid, password, InputClickType.CONFIRM)

    /**
     * The page confirmed a Wi-Fi for a device already added, with its product's reset guide when the
     * cloud gave one; the guide pages are still out, so the caller goes on with the Wi-Fi.
     */
    @JvmStatic
    fun startGuide(activity: Activity, guideInfo: ThingPidGuideInfoBean?, ssid: String, password: String) {
        ActivatorLogger.info("wifi input guide steps:", guideInfo?.guideInfo?.size ?: 0)
        deliver(activity, ssid, password, InputClickType.CONFIRM)
    }

    /**
     * The phone is on a multi-band network, which the list page hands back as it is (MIX_FREQ) for
     * the caller's multi-band pairing, with the Wi-Fi the page was asked with.
     */
    @JvmStatic
    fun startActivateWithType(activity: Activity, ssid: String?, password: String?, clickType: InputClickType) =
        deliver(activity, ssid, password, clickType)

    /**
     * What asks the reachable device for the networks it hears (set by the run that reaches it while
     * the list shows; none here), and the ask: its answer comes to the callback.
     */
    private var wifiService: ((String, WifiRequestCallback) -> Unit)? = null

    @JvmStatic
    fun getWifiService(): ((String, WifiRequestCallback) -> Unit)? = wifiService

    @JvmStatic
    fun setWifiService(service: ((String, WifiRequestCallback) -> Unit)?) {
        wifiService = service
    }

    @JvmStatic
    fun requestWifiList(type: String, callback: WifiRequestCallback) {
        wifiService?.invoke(type, callback)
    }

    /** The page was left without a Wi-Fi (cancel, close or back; skip for a 4G gateway). */
    @JvmStatic
    fun finishActivator(activity: Activity, clickType: InputClickType) =
        deliver(activity, null, null, clickType)

    /** The host closed with the input still open: a cancel. */
    @JvmStatic
    fun onHostClosed(activity: Activity) {
        pendingCallback?.let { deliver(activity, null, null, InputClickType.CANCEL) }
    }

    private fun deliver(activity: Activity, ssid: String?, password: String?, clickType: InputClickType) {
        val callback = pendingCallback
        pendingCallback = null
        pendingParams = null
        if (!activity.isFinishing) activity.finish()
        callback?.onInputResult(ssid, password, clickType)
    }
}
