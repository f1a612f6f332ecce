/*
 * Holds the last Wi-Fi state from the system broadcast in one shared LiveData. It registers its
 * receiver on the application when it gains an active observer and unregisters it when the last
 * one leaves.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import com.calverex.smart.sdk.ThingSdk

/** The phone's Wi-Fi state (WifiManager.WIFI_STATE_*), from the system broadcast while observed. */
class WifiStateLiveData private constructor() : LiveData<Int>() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // value is set directly, which is valid because a receiver registered without a
            // handler runs on the main thread; an intent without the extra gives
            // WIFI_STATE_UNKNOWN.
            value = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
        }
    }

    override fun onActive() {
        // WIFI_STATE_CHANGED_ACTION is sticky, so registering delivers the current state at once
        // and a new observer does not wait for a change.
        ThingSdk.getApplication().registerReceiver(receiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
    }

    override fun onInactive() {
        ThingSdk.getApplication().unregisterReceiver(receiver)
    }

    companion object {
        /**
         * lazy creates one instance per process on the first getInstance, and the private
         * constructor sends every caller through it.
         */
        private val shared by lazy { WifiStateLiveData() }

        @JvmStatic
        fun getInstance(): WifiStateLiveData = shared
    }
}
