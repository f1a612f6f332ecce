/*
 * Reads network state from Android system services and the SDK application: whether the active
 * network uses Wi-Fi, a Wi-Fi type check, whether Wi-Fi is switched on, and timed DNS resolution.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.calverex.smart.device.net.ui.wifiutil.Wifi
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager
import com.calverex.smart.sdk.ThingSdk
import java.net.InetAddress
import java.net.UnknownHostException

object NetworkUtils {

    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, means the device is not connected over
        // Wi-Fi.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // 检查是否为Wi-Fi网络
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * 有网络时判断当前Wi-Fi的类型
     */
    fun isWifiScanSupported(): Boolean {
        val hasNet = NetworkStateUtil.isNetworkAvailable(ThingSdk.getApplication())
        var isAp5G = false
        // The Wi-Fi type is queried only when a network is available; otherwise the result stays
        // false.
        if (hasNet) {
            isAp5G = SmartWifiScanManager.determineWifiType(
                ThingSdk.getApplication(),
                Wifi.getCurrentSsid(),
                2
            )
        }
        return isAp5G
    }

    /**
     * Wi-Fi是否开启
     */
    fun isWifiEnabled(): Boolean {
        val manager =
            ThingSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return manager?.isWifiEnabled!!
    }

    /** Whether the phone has a connected network. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = NetworkStateUtil.isNetworkAvailable(context)

    /**
     * Resolves a domain name: "remoteInet" holds its addresses (none when it does not resolve),
     * "useTime" the milliseconds the look-up took.
     */
    @JvmStatic
    fun resolveDomain(domain: String): Map<String, Any> {
        val start = System.currentTimeMillis()
        // Only UnknownHostException becomes an empty array; any other exception leaves the method.
        val addresses: Array<InetAddress> = try {
            InetAddress.getAllByName(domain)
        } catch (e: UnknownHostException) {
            emptyArray()
        }
        // useTime is a string, so a 35 ms look-up gives "35", and a failed look-up still reports
        // its time.
        return mapOf("remoteInet" to addresses, "useTime" to (System.currentTimeMillis() - start).toString())
    }
}
