/*
 * Starts a debounced device discovery scan when run is called and the checks pass. run resets the
 * one-shot flag, returns early for userType 8, then requires the feature switch on, the stored
 * close flag off, an unrestricted admin and a device count below the maximum. scan turns the
 * message's comma-separated "type" into scanTypes and posts runner on the main looper after 2000
 * ms. Completion reaches response, which dispatches true once per run; onDestroy cancels and stops
 * scanning.
 */
package com.calverex.smart.homepage.common.block.common

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.activator.device.discover.inter.IResponse
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.service.R
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock
import unnamed.ActionTracker
import unnamed.FeatureSwitch

class ScanBlock2(
    lifecycleOwner: LifecycleOwner
    , private val resources: Resources
) : ObservableBaseLogicBlock<Boolean>(lifecycleOwner, "start_auto_scan") {

    private val tag = "ScanBlock"

    private val dataApi by lazy {
        serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()
    }

    private val relationManager: IRelationManager? by lazy {
        serviceOf<AbsDeviceListService>()?.getDeviceListConfig()?.relationManager
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Lets response dispatch true at most once between calls to run, which resets it.
     */
    private var isPopView = false

    private val response by lazy {
        IResponse {
            L.i(tag, "dispatch scan complete $isPopView")
            // Later completion callbacks are ignored until run clears the flag again.
            if (!isPopView) {
                isPopView = true
                dispatchDataChange(true)
            }
        }
    }

    private val runner by lazy {
        Runnable {
            L.i(tag, "scanning")
            // With no message, no "type" key or only unknown tokens, the list is empty and the
            // untyped scan is used.
            if (scanTypes.isEmpty()) {
                ActionTracker.instance.startScan(response)
            } else {
                ActionTracker.instance.startScanByTypes(response, scanTypes)
            }
        }
    }

    /**
     * Read by runner only when it fires, so a newer scan call that refills the list within the
     * delay changes what the pending runner scans.
     */
    private val scanTypes by lazy {
        arrayListOf<ScanType>()
    }

    private fun isAdmin(): Boolean {
        // A null relationManager gives false, and an admin whose isRestricted() is true is
        // rejected.
        return relationManager?.isAdminRole() == true && relationManager?.isRestricted() != true
    }

    private fun isDeviceBelowMaxNum(): Boolean {
        // A missing data API counts as not below the maximum, which blocks the scan.
        return dataApi?.isDeviceNumBelowMax() ?: false
    }


    private fun scan(message: Bundle?) {
        // Cleared first so types from an earlier message never carry over.
        scanTypes.clear()
        message?.let { msg ->
            msg.getString("type")?.split(",")?.forEach {
                when (it) {
                    "normal" -> {
                        scanTypes.add(ScanType.NORMAL)
                    }

                    "single" -> {
                        scanTypes.add(ScanType.SINGLE)
                    }

                    "single_qr" -> {
                        scanTypes.add(ScanType.SINGLE_QR)
                    }

                    "thing_beacon" -> {
                        scanTypes.add(ScanType.THING_BEACON)
                    }

                    "mesh" -> {
                        scanTypes.add(ScanType.MESH)
                    }

                    "sig_mesh" -> {
                        scanTypes.add(ScanType.SIG_MESH)
                    }

                    else -> {

                    }
                }
            }
        }

        // Removing before posting keeps one pending runner, so repeated calls within 2000 ms
        // restart the delay.
        handler.removeCallbacks(runner)
        handler.postDelayed(runner, 2000)

    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        L.i(tag, "onDestroy")
        // Cancelling the pending runner first keeps it from starting a new scan after stopScan.
        handler.removeCallbacks(runner)
        ActionTracker.instance.stopScan()
    }

    override fun run(messenger: Bundle?) {

        // Reset before the early returns so every run re-arms response.
        isPopView = false

        // If any link in the chain is null, the value is not equal to 8, so the method continues.
        if (PluginManager.service(IThingUserAggregationPlugin::class.java)?.userCoreManager?.getUser()?.userType == 8) {
            return
        }
        L.i(tag, "receive start scan message")
        // The resource boolean is the switch's default; the stored "home_device_discover_close"
        // flag must also be false.
        if (FeatureSwitch.isEnabled(
                "is_open_home_device_discover",
                resources.getBoolean(R.bool.is_open_home_device_discover)
            ) &&
            !ThingSecurityPreferenceGlobalUtil.getBoolean("home_device_discover_close")
        ) {

            L.i(tag, "pre check ok")

            if (isAdmin() && isDeviceBelowMaxNum()) {
                L.i(tag, "user check ok, start scan")
                scan(messenger)
            }

        }
    }
}
