package unnamed

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.device.net.ui.wifiutil.Wifi

/** Reads the phone's modules as the add-device home's auto scan needs them (see [BluetoothState]). */
object AutoScanStateReader {

    /** Location (module 100): the service off, the permission missing (code 11), or ready. */
    @JvmStatic
    fun readModuleState(context: Context): BluetoothState {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (lm == null || !lm.isLocationEnabled) return BluetoothState.StateBuilder(100)
        if (!hasLocationPermission(context)) return BluetoothState.WifiConfigState(100, 11)
        return BluetoothState.WifiModuleState(100)
    }

    @JvmStatic
    fun getModuleState(context: Context): BluetoothState = readModuleState(context)

    /** Bluetooth (module 101): on or off. */
    @JvmStatic
    fun readWifiState(context: Context): BluetoothState = getBluetoothState(context)

    @JvmStatic
    fun getBluetoothState(context: Context): BluetoothState =
        if (isBluetoothOn(context)) BluetoothState.WifiModuleState(101) else BluetoothState.StateBuilder(101)

    /** Wi-Fi (module 102): off, or on with count 1 when connected to a network. */
    @JvmStatic
    fun readActiveState(context: Context): BluetoothState {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        if (wm == null || !wm.isWifiEnabled) return BluetoothState.StateBuilder(102)
        return BluetoothState.WifiModuleState(102, if (TextUtils.isEmpty(currentSsid(context))) 0 else 1)
    }

    /**
     * The phone's Wi-Fi name, through the device pages' Wifi, which the add-device home is the first to
     * need when it opens before them (its first init takes effect).
     */
    private fun currentSsid(context: Context): String {
        Wifi.init(context.applicationContext as Application)
        return Wifi.getCurrentSsid()
    }

    /** What a Bluetooth scan needs: Bluetooth on, then the location permission. */
    @JvmStatic
    fun readState(context: Context): BluetoothState {
        if (!isBluetoothOn(context)) return BluetoothState.StateBuilder(101)
        if (!hasLocationPermission(context)) return BluetoothState.WifiConfigState(101, 11)
        return BluetoothState.WifiModuleState(101)
    }

    /**
     * The chosen gateway's state for the menu: 0 no gateway in the home, 1 none chosen, 2 chosen
     * and online, 3 chosen and offline, 4 chosen but no longer in the home.
     */
    @JvmStatic
    fun readGatewayState(gwId: String?): Int {
        val gateways = GatewayListUtil.currentGatewayList()
        if (gateways.isEmpty()) return 0
        if (TextUtils.isEmpty(gwId)) return 1
        val gw = gateways.firstOrNull { it.devId == gwId } ?: return 4
        return if (gw.isOnline) 2 else 3
    }

    /** The password kept for a Wi-Fi network: the auto scan's, else the one entered when pairing. */
    @JvmStatic
    fun readWifiPassword(ssid: String): String {
        val auto = ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD$ssid")
        if (!TextUtils.isEmpty(auto)) return auto
        return ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD$ssid") ?: ""
    }

    @JvmStatic
    fun isBluetoothOn(): Boolean = isBluetoothOn(com.calverex.smart.sdk.ThingSdk.getApplication())

    private fun isBluetoothOn(context: Context): Boolean {
        val bm = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val adapter = bm?.adapter ?: return false
        return try {
            adapter.isEnabled
        } catch (e: SecurityException) {
            false
        }
    }

    private fun hasLocationPermission(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
