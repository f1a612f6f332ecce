/*
 * Decodes the system Wi-Fi broadcasts into typed calls on one listener: adapter on/off
 * transitions, connected or disconnected network state, supplicant state changes and fresh scan
 * results. Each intent is matched against one action, its extra is read, and at most one callback
 * fires. States the code does not map, and missing extras, end without any call.
 * OnReceiveBroadcastAdapter lets a listener implement only the network and scan callbacks.
 */
package com.calverex.smart.device.net.ui.wifiutil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build

class WifiReceiver : BroadcastReceiver() {
    /**
     * Holds a single listener; setListener replaces any earlier one, and events arriving before it
     * is set are dropped.
     */
    private var listener: OnReceiveBroadcastListener? = null

    companion object

    interface OnReceiveBroadcastListener {

        /**
         * Prepare to open Wi-Fi
         */
        fun onWifiEnabling()

        /**
         * Wi-Fi is opened
         */
        fun onWifiEnabled()

        /**
         * Prepare to close Wi-Fi
         */
        fun onWifiDisabling()

        /**
         * Wi-Fi is closed
         */
        fun onWifiDisabled()

        /**
         * Wi-Fi scan results were updated
         */
        fun onScanResultsAvailable()

        /**
         * Wi-Fi is disconnected from the network
         */
        fun onNetworkDisconnected()

        /**
         * Wi-Fi is connected to the network
         */
        fun onNetworkConnected()

        /**
         * Supplicant state changed
         */
        fun onSupplicantStateChanged(newState: SupplicantState)
    }

    fun setListener(listener: OnReceiveBroadcastListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action) {
            // Values outside the four handled states, such as WIFI_STATE_UNKNOWN, match no branch
            // and reach no callback.
            when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                WifiManager.WIFI_STATE_ENABLING -> {
                    listener?.onWifiEnabling()
                }
                WifiManager.WIFI_STATE_ENABLED -> {
                    listener?.onWifiEnabled()
                }
                WifiManager.WIFI_STATE_DISABLING -> {
                    listener?.onWifiDisabling()
                }
                WifiManager.WIFI_STATE_DISABLED -> {
                    listener?.onWifiDisabled()
                }
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
            val netInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
            // Intermediate states such as CONNECTING, and a missing NetworkInfo, trigger no
            // callback.
            if (NetworkInfo.State.DISCONNECTED == netInfo?.state) {
                listener?.onNetworkDisconnected()
            } else if (NetworkInfo.State.CONNECTED == netInfo?.state) {
                listener?.onNetworkConnected()
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION == intent.action) {
            val netNewState = intent.getParcelableExtra<SupplicantState>(WifiManager.EXTRA_NEW_STATE)
            "netNewState: $netNewState"
            // A broadcast without a new-state extra is ignored.
            netNewState?.let { listener?.onSupplicantStateChanged(it) }
        } else if ((WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent.action) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            val isUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            // A scan that returned no new results reports false, so stale results do not trigger a
            // callback.
            if (isUpdated) {
                listener?.onScanResultsAvailable()
            }
        }
    }

    /**
     * Gives empty bodies to five of the eight callbacks, so a subclass must still implement
     * onScanResultsAvailable, onNetworkDisconnected and onNetworkConnected.
     */
    abstract class OnReceiveBroadcastAdapter : OnReceiveBroadcastListener {
        override fun onWifiDisabling() {}
        override fun onWifiDisabled() {}
        override fun onSupplicantStateChanged(newState: SupplicantState) {}
        override fun onWifiEnabling() {}
        override fun onWifiEnabled() {}
    }

}
