/*
 * Turns Wi-Fi and connectivity broadcasts into hardware-module state updates for a single
 * listener. start creates the WifiReceiver on first use and registers it for scan, network-state,
 * Wi-Fi-state, supplicant-connection and connectivity actions. stop unregisters it once for each
 * registration. Enable, connect and disconnect events re-read the state through
 * AutoScanStateReader. A disable sends a new state with only module 102 set, and scan results are
 * ignored. Each callback reads the listener field when it fires, so the listener can be set before
 * or after start.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.monitor.IHardwareModuleStateMonitor
import com.calverex.smart.device.net.ui.wifiutil.WifiReceiver

class WifiStateMonitor(val context: Context) : IHardwareModuleStateMonitor {
    // 记录当前WIFI状态监听器
    private var listener: HardwareModuleStateListener? = null

    // 记录WIFI状态广播接受器
    private var wifiReceiver: WifiReceiver? = null
    /**
     * Lets stop skip unregisterReceiver when nothing is registered, because Android throws
     * IllegalArgumentException for an unregistered receiver.
     */
    private var receiverRegistered = false

    /**
     * Wifi的广播回调监听器
     */
    private val receiverCallback: WifiReceiver.OnReceiveBroadcastListener = object : WifiReceiver.OnReceiveBroadcastAdapter() {

        override fun onWifiDisabled() {
            super.onWifiDisabled()
            ActivatorLogger.log("onWifiDisabled")
            listener?.let {
                // Unlike the other events, this one reads no device state. It sends a fresh
                // builder with only the module field set.
                val state = BluetoothState.StateBuilder()
                state.module = 102
                it.onStateChanged(state)
            }
        }

        override fun onNetworkDisconnected() {
            ActivatorLogger.log("onWifiDisConnected")
            // A null listener simply drops the event. Nothing is kept for a listener set later.
            listener?.onStateChanged(AutoScanStateReader.readState(context))
        }

        override fun onWifiEnabled() {
            super.onWifiEnabled()
            ActivatorLogger.log("onWifiEnabled")
            listener?.onStateChanged(AutoScanStateReader.readState(context))
        }

        override fun onScanResultsAvailable() {}

        override fun onNetworkConnected() {
            ActivatorLogger.log("onWifiConnected")
            listener?.onStateChanged(AutoScanStateReader.readState(context))
        }
    }

    override fun setStateListener(listener: HardwareModuleStateListener) {
        this.listener = listener
        // The callback is attached here only to a receiver that already exists; start() attaches
        // it to a receiver it creates.
        wifiReceiver?.setListener(receiverCallback)
    }

    override fun start() {
        // Keeping one receiver instance means stop unregisters the same object that start
        // registered.
        if (wifiReceiver == null) {
            wifiReceiver = WifiReceiver().also { it.setListener(receiverCallback) }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS")
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE")
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(wifiReceiver, intentFilter)
        receiverRegistered = true
    }

    override fun stop() {
        if (!receiverRegistered) return
        // The flag is cleared before unregistering, so a repeated stop returns early.
        receiverRegistered = false
        wifiReceiver?.let { context.unregisterReceiver(it) }
    }

}
