package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import com.calverex.smart.sdk.ThingSdk

/**
 * Posts whether the phone's Wi-Fi name can be read (location on and allowed) each time the Wi-Fi
 * connection or the location setting changes, while observed.
 */
class WifiChangeLiveData private constructor() : LiveData<Boolean>() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            value = LocationPermissionUtils.isLocationAvailable(context)
        }
    }

    override fun onActive() {
        val filter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        ThingSdk.getApplication().registerReceiver(receiver, filter)
    }

    override fun onInactive() {
        ThingSdk.getApplication().unregisterReceiver(receiver)
    }

    companion object {
        private val shared by lazy { WifiChangeLiveData() }

        @JvmStatic
        fun getInstance(): WifiChangeLiveData = shared
    }
}
