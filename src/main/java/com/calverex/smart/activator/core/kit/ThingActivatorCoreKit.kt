package com.calverex.smart.activator.core.kit

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.standin.StandInCloud
import com.calverex.smart.standin.StandInDevice
import java.util.UUID
import unnamed.ActivatorDeviceType
import unnamed.ActivatorScanBuilder
import unnamed.ActivatorType

/** The activator kit's entry to the nearby-device scan. */
object ThingActivatorCoreKit {

    private val scanManager = ScanDeviceManager()

    private val activeManager = ActiveManager()

    @JvmStatic
    fun getScanDeviceManager(): ScanDeviceManager = scanManager

    /** The pairing flow's cloud questions that are not about a device. */
    @JvmStatic
    val commonBizOpt = CommonBizOpt()

    class CommonBizOpt internal constructor() : Business() {
        /**
         * The customer service page's address for pairing help (JSON with "customServiceUrl"); the
         * API's name is ours (the tree names none), and the stand-in cloud does not answer it.
         */
        fun requestCustomServiceConfig(listener: Business.ResultListener<String>) {
            val params = ApiParams("thing.m.activator.custom.service.get", "1.0")
            params.setSessionRequire(true)
            asyncRequestString(params, listener)
        }

        /**
         * A product's reset guide (its steps) for the guide after the Wi-Fi input; the API's name is
         * ours (the tree names none), and the stand-in cloud does not answer it.
         */
        fun getPidGuideInfo(productId: String, listener: Business.ResultListener<ThingPidGuideInfoBean?>) {
            val params = ApiParams("thing.m.activator.pid.guide.get", "1.0")
            params.putPostData("productId", productId)
            params.setSessionRequire(true)
            asyncRequest(params, ThingPidGuideInfoBean::class.java, listener)
        }
    }

    @JvmStatic
    fun getActiveManager(): ActiveManager = activeManager

    /** Ends what a scan left running on devices the user did not pair. */
    class ActiveManager internal constructor() {
        /** Wi-Fi devices found with these tokens: the stand-in devices keep nothing of a scan. */
        fun b(tokens: List<String>, uniqueIds: List<String>) {
        }

        /** A gateway's sub-device found by a scan: no gateway exists here. */
        fun c(device: ThingActivatorScanDeviceBean) {
        }
    }

    /**
     * Runs the scans a builder asks for until its time is up, then reports the end (a). The
     * stand-in devices are Wi-Fi devices and no Bluetooth device exists here, so a Bluetooth scan
     * finds none; an EZ scan (the home Wi-Fi and a pairing token given) finds each stand-in Wi-Fi
     * device in pairing range (d); stopScan ends a scan before its time without a report.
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
            if (builder.scanTypeList.contains(ActivatorDeviceType.EZ) && !TextUtils.isEmpty(builder.ssid)
                && !TextUtils.isEmpty(builder.token)
            ) {
                val find = Runnable {
                    running.remove(key.key + EZ)
                    for (kind in StandInCloud.get().devicesInRange()) {
                        if (kind == StandInDevice.Kind.CAMERA) continue
                        callback.d(ezDevice(kind))
                    }
                }
                running[key.key + EZ] = find
                handler.postDelayed(find, EZ_FIND_DELAY_MS)
            }
            return key
        }

        private fun ezDevice(kind: StandInDevice.Kind): ThingActivatorScanDeviceBean {
            val bean = ThingActivatorScanDeviceBean("ez_" + kind.productId(), kind.defaultName, null)
            bean.pid = kind.productId()
            bean.scanDeviceTypeList = arrayListOf(ActivatorDeviceType.EZ)
            bean.supprotActivatorTypeList = arrayListOf(ActivatorType.EZ)
            return bean
        }

        /** Stops one kind of a running scan; only the EZ search runs apart here. */
        fun stopPartScan(key: ThingActivatorScanKey?, type: ActivatorDeviceType) {
            if (key == null || type != ActivatorDeviceType.EZ) return
            running.remove(key.key + EZ)?.let { handler.removeCallbacks(it) }
        }

        fun stopScan(key: ThingActivatorScanKey) {
            running.remove(key.key)?.let { handler.removeCallbacks(it) }
            running.remove(key.key + EZ)?.let { handler.removeCallbacks(it) }
        }
    }
}

private const val EZ = "#ez"

/** An EZ device answers the phone's broadcast within a moment. */
private const val EZ_FIND_DELAY_MS = 1500L
