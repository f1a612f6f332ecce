/*
 * Keeps one process-wide WifiManager and turns WifiReceiver network broadcasts into calls on
 * registered WifiCallbacks, each given the SSID read at that moment. Only the first init call
 * takes effect, and it must come before any method that touches the manager, or the lateinit field
 * throws. The callback list and the one-shot pendingSsid are the shared state. Other helpers read
 * the current SSID, judge its security from scan results and open the system Wi-Fi settings.
 */
package com.calverex.smart.device.net.ui.wifiutil

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import com.calverex.smart.sdk.ThingSdk
import java.util.concurrent.CopyOnWriteArrayList

object Wifi : WifiReceiver.OnReceiveBroadcastAdapter() {
    private val receiver: WifiReceiver = WifiReceiver()
    private val wifiCallbacks = CopyOnWriteArrayList<WifiCallback>()
    private var application: Application? = null

    /**
     * Set only inside init, so reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mWifiManager: WifiManager

    fun init(application: Application) {
        if (this.application == null) {
            this.application = application
            mWifiManager = getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            receiver.setListener(this)
        }
    }

    private fun getApplication(): Application {
        // Falls back to the SDK's application when init has not supplied one.
        return application ?: ThingSdk.getApplication()
    }

    override fun onNetworkDisconnected() {
        // A drop is also reported through onWifiConnected, with whatever SSID is current; that is
        // empty unless the supplicant state is COMPLETED.
        notifyConnected()
    }

    override fun onNetworkConnected() {
        notifyConnected()
        notifyPendingSsid()
    }

    override fun onScanResultsAvailable() {}
    private fun notifyConnected() {
        wifiCallbacks.forEach { wifiCallback -> wifiCallback.onWifiConnected(getCurrentSsid()) }
    }

    private var pendingSsid: String? = null
    private fun notifyPendingSsid() {
        // Fires only when the joined network matches a non-empty pendingSsid; it is then cleared
        // to empty so the report happens once.
        if (getCurrentSsid() == pendingSsid && pendingSsid != "") {
            wifiCallbacks.forEach { wifiCallback ->
                wifiCallback.onWifiDisconnected(pendingSsid!!)
            }
            pendingSsid = ""
        }
    }

    fun getCurrentSsid(): String {
        val info = mWifiManager.connectionInfo
        var ssid = ""
        if (info != null && !TextUtils.isEmpty(info.ssid)) {
            val state = info.supplicantState
            if (state == SupplicantState.COMPLETED) {
                ssid = info.ssid
                // Strips one pair of surrounding quotes, so "\"Home\"" becomes "Home"; a name
                // missing either quote is left as it is.
                if (ssid.startsWith("\"")) {
                    if (ssid.endsWith("\"")) {
                        ssid = ssid.replace("^\"|\"\$".toRegex(), "")
                    }
                }

                // The placeholder name the system gives when the SSID cannot be read is turned
                // into an empty string.
                if ("<unknown ssid>".equals(ssid, ignoreCase = true)) {
                    ssid = ""
                }
            }
        }
        return ssid
    }

    /**
     * Whether the current Wi-Fi asks for a password: its scan entry names a WEP, WPA or SAE key
     * (one not among the scan results counts as asking).
     */
    fun isCurrentWifiSecured(): Boolean {
        val ssid = getCurrentSsid()
        // Matches on the unquoted name, since scan results hold SSIDs without quotes. Capabilities
        // "[WPA2-PSK-CCMP][ESS]" contain "WPA", so the result is true; "[ESS]" alone gives false.
        val entry = mWifiManager.scanResults?.firstOrNull { it.SSID == ssid } ?: return true
        val caps = entry.capabilities ?: ""
        return listOf("WEP", "WPA", "SAE", "PSK", "EAP").any { caps.contains(it) }
    }

    fun openWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Skips the launch when no activity handles the settings action, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(getApplication().packageManager)
            != null
        ) {
            getApplication().startActivity(intent)
        }
    }

    /** Hears each connect and pending-SSID report until removed. */
    fun addWifiCallback(callback: WifiCallback) {
        // The contains check keeps each callback from being called twice per event. The
        // copy-on-write list lets callbacks add or remove themselves while a notification loop is
        // running.
        if (!wifiCallbacks.contains(callback)) wifiCallbacks.add(callback)
    }

    fun removeWifiCallback(callback: WifiCallback) {
        wifiCallbacks.remove(callback)
    }

    fun isWifiEnabled(): Boolean = mWifiManager.isWifiEnabled

    /** The shortest password a WPA network takes (8 characters). */
    fun getMinPasswordLength(): Int = 8

    /** Reading the connected Wi-Fi's name takes the location permission from Android 8.1 on. */
    fun needLocationPermission(): Boolean = android.os.Build.VERSION.SDK_INT >= 27

    /** Devices do not join a 5 GHz network. */
    fun isCurrentWifiSupported(): Boolean = !unnamed.WifiUtils.is5GWifi

    /**
     * onWifiConnected gets the SSID current at the time of a connect or a drop; onWifiDisconnected
     * gets the pending SSID once it has been joined.
     */
    interface WifiCallback {
        fun onWifiConnected(ssid: String)
        fun onWifiDisconnected(ssid: String)
    }
}
