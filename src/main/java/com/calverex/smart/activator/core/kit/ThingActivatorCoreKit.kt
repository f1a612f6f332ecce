package com.calverex.smart.activator.core.kit

import android.os.Handler
import android.os.Looper
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import java.util.UUID
import unnamed.ActivatorScanBuilder

/** The activator kit's entry to the nearby-device scan. */
object ThingActivatorCoreKit {

    private val scanManager = ScanDeviceManager()

    @JvmStatic
    fun getScanDeviceManager(): ScanDeviceManager = scanManager

    /**
     * Runs the scans a builder asks for until its time is up, then reports the end (a). The
     * stand-in devices are Wi-Fi devices and no Bluetooth device exists here, so a Bluetooth scan
     * finds none; stopScan ends a scan before its time without a report.
     */
    class ScanDeviceManager internal constructor() {
        private val handler = Handler(Looper.getMainLooper())
        private val running = HashMap<String, Runnable>()

        fun startScan(builder: ActivatorScanBuilder, callback: ThingActivatorScanCallback): ThingActivatorScanKey {
            val key = ThingActivatorScanKey(UUID.randomUUID().toString())
            val end = Runnable {
                running.remove(key.key)
                callback.a()
            }
            running[key.key] = end
            handler.postDelayed(end, builder.millisTimeout.coerceAtLeast(0L))
            return key
        }

        fun stopScan(key: ThingActivatorScanKey) {
            running.remove(key.key)?.let { handler.removeCallbacks(it) }
        }
    }
}
