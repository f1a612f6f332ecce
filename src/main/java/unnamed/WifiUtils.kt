/*
 * Reports the current Wi-Fi band and whether Wi-Fi is enabled, using the system WifiManager of the
 * SDK's application. Both band checks return false unless location permission is granted.
 * Otherwise they pass the connection frequency to WifiFrequencyUtils.
 */
package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import com.calverex.smart.sdk.ThingSdk

object WifiUtils {

    private fun getWifiFrequency(): Int {
        val application = ThingSdk.getApplication()
        val wifiManager = application.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // WifiInfo gives the frequency in MHz, and the result falls back to -1 when there is no
        // connection info.
        return wifiManager.connectionInfo?.frequency ?: -1
    }

    val is5GWifi: Boolean
        get() {
            val application = ThingSdk.getApplication()
            // Without location permission the answer is false, which callers cannot tell apart
            // from being on the other band or on no network.
            return if (LocationPermissionUtils.isLocationGranted(application)) {
                WifiFrequencyUtils.is5G(getWifiFrequency())
            } else {
                false
            }
        }

    val is24GWifi: Boolean
        get() {
            val application = ThingSdk.getApplication()
            return if (LocationPermissionUtils.isLocationGranted(application)) {
                WifiFrequencyUtils.is24G(getWifiFrequency())
            } else {
                false
            }
        }


    fun isWifiEnabled() : Boolean {
        val wifiManager = ThingSdk.getApplication()
            .applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager?

        return wifiManager?.isWifiEnabled!!
    }


}
