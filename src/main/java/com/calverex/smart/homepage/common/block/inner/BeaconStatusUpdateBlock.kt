/*
 * Background logic block that starts beacon scanning for the current home. On a worker thread it
 * reads the home's device list through the repository's device proxy. It collects the ids of
 * devices marked Bluetooth or beacon and passes them to the BLE plugin's beacon manager. The two
 * services are looked up lazily once and then reused.
 */
package com.calverex.smart.homepage.common.block.inner

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import com.calverex.smart.interior.api.IThingBlePlugin
import unnamed.ThreadPools

/**
 * 更新蓝牙设备状态
 */
class BeaconStatusUpdateBlock(private val lifecycleOwner: LifecycleOwner):BaseLogicBlock(lifecycleOwner, "home_update_beacon_status") {


    private val familyService by lazy {
        serviceOf<AbsFamilyService>()
    }

    private val deviceCoreProxy by lazy {
        val homeRepoService = serviceOf<AbsHomeRepoService>()
        homeRepoService?.deviceCoreProxy
    }

    override fun run(bundle: Bundle?) {
        // The lazy service lookups and the device list read all happen on this executor thread,
        // not on the caller's.
        ThreadPools.executor.execute {
            val familyService = familyService
            val deviceCoreProxy = deviceCoreProxy
            if (familyService != null && deviceCoreProxy != null) {

                // If the list is null the block is skipped, and if it is empty the block returns
                // from the executor lambda at once.
                deviceCoreProxy.getHomeDeviceList(familyService.currentHomeId)?.apply {
                    if (isEmpty()) {
                        return@execute
                    }
                    val beacons = arrayListOf<String>()
                    // Example: devices A (Bluetooth), B (neither) and C (beacon) give beacons =
                    // [A, C].
                    filter {
                        it.isBluetooth || it.isBeacon
                    }.apply {
                        forEach {
                            beacons.add(it.devId)
                        }
                    }


                    val beaconManager =
                        PluginManager.service(IThingBlePlugin::class.java)?.getThingBeaconManager()
                    // Scanning starts only when at least one id was collected and the plugin
                    // supplied a manager.
                    if (beacons.isNotEmpty() && beaconManager != null) {
                        beaconManager.startScanBeacon(beacons)
                    }
                }
            }
        }


    }
}
