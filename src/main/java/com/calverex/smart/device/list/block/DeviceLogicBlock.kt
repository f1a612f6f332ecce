/*
 * Relays device, group, bluetooth and permission notifications to the home logic service while the
 * owner is started. onStart registers six common blocks by name, then the device data listener, a
 * local bluetooth broadcast receiver, the device service listener and the permission callback.
 * onStop unregisters those four, so starts and stops must pair. Device and group changes become
 * executeBlock calls under the same names the blocks were registered with, carrying the id and
 * name in a bundle. Bluetooth state broadcasts may trigger a device data refresh, and permission
 * results become a single block execution.
 */
package com.calverex.smart.device.list.block

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.proxy.api.AbsHomeProxyService
import com.calverex.smart.home.proxy.api.PermissionResultCallback
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.block.common.CommonBundleBlock
import com.calverex.smart.homepage.block.common.CommonIntBlock
import com.calverex.smart.homepage.block.common.CommonLongBlock
import com.calverex.smart.homepage.block.common.CommonStringBlock
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import unnamed.BluetoothChecker
import unnamed.DeviceIdUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DeviceLogicBlock(private val activity: FragmentActivity) : SimpleLifecycleWrapper() {

    private val tag = DeviceLogicBlock::class.java.simpleName

    /**
     * Copies of the platform state constants, compared against the broadcast's "state" extra.
     */
    private val stateOn = BluetoothAdapter.STATE_ON

    private val stateOff = BluetoothAdapter.STATE_OFF

    /**
     * Lazy delegates keep one instance of each listener, so onStop unregisters exactly the object
     * that onStart registered.
     */
    private val bluetoothReceiver by lazy { BluetoothStateReceiver(this) }

    private val homeLogicService: AbsHomeCommonLogicService? by lazy {
        serviceOf(AbsHomeCommonLogicService::class)
    }

    private val permissionCallback by lazy { BluetoothPermissionCallback(this) }

    private val deviceServiceListener by lazy { DeviceServiceListener(this) }

    private val deviceDataListener by lazy { CameraCloudModeBase(activity) }

    /**
     * Ready only when both the device id check and the bluetooth check pass; if either is false,
     * the whole result is false.
     */
    private fun isBluetoothReady(): Boolean {
        return DeviceIdUtils.isAvailable(activity) && BluetoothChecker.isEnabled(activity)
    }

    override fun onStart(owner: LifecycleOwner) {
        tag.log("onStart")

        homeLogicService?.apply {
            // These keys match the executeBlock names used by DeviceServiceListener, and the
            // trailing "id" argument matches the bundle key those calls set. The add block
            // receives a null bundle.
            addLogic(CommonIntBlock(owner, "home_device_add"))
            addLogic(CommonStringBlock(owner, "home_device_remove", "id"))
            addLogic(CommonLongBlock(owner, "home_group_add", "id"))
            addLogic(CommonLongBlock(owner, "home_group_dissolved", "id"))
            addLogic(CommonBundleBlock(owner, "home_device_name_change"))
            addLogic(CommonBundleBlock(owner, "home_group_name_change"))
        }

        serviceOf(AbsDeviceDataService::class)?.registerDeviceDataListener(deviceDataListener)

        // Only intents with this action sent through LocalBroadcastManager in this process reach
        // the receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            bluetoothReceiver,
            IntentFilter("com.calverex.smart.bluetooth.received")
        )

        serviceOf(AbsDeviceService::class)?.registerDeviceServiceListener(deviceServiceListener)

        serviceOf(AbsHomeProxyService::class)?.registerPermissionCallback(permissionCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(bluetoothReceiver)

        serviceOf(AbsDeviceService::class)?.unregisterDeviceServiceListener(deviceServiceListener)

        serviceOf(AbsHomeProxyService::class)?.unregisterPermissionCallback(permissionCallback)

        serviceOf(AbsDeviceDataService::class)?.unregisterDeviceDataListener(deviceDataListener)

        tag.log("onStop")
    }

    fun refreshDeviceData() {
        // Does nothing if the data service or its api is absent.
        serviceOf(AbsDeviceDataService::class)?.getDeviceDataApi()?.refresh()
    }

    private class BluetoothStateReceiver(private val block: DeviceLogicBlock) :
        BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing extra gives 0, which matches neither STATE_ON nor
            // STATE_OFF, so nothing is refreshed.
            val state = intent?.getIntExtra("state", 0) ?: 0

            L.i(block.tag, "bluetooth state change:$state")
            // Refresh when the bluetooth state and the readiness check disagree
            if (state == block.stateOn) {
                // For example, an ON broadcast while the device id check fails triggers a refresh,
                // but an ON broadcast with both checks passing does not.
                if (!block.isBluetoothReady()) {
                    block.refreshDeviceData()
                }
            } else if (state == block.stateOff) {
                // An OFF broadcast refreshes only while both checks still pass.
                if (block.isBluetoothReady()) {
                    block.refreshDeviceData()
                }
            }
        }
    }

    private class BluetoothPermissionCallback(private val block: DeviceLogicBlock) :
        PermissionResultCallback {

        override fun onRequestPermissionsResult(
            activity: FragmentActivity,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            L.i("HomeDeviceBlock", "onRequestPermissionsResult$requestCode,${grantResults.isNotEmpty()}")

            // Only request code 110 with at least one result is forwarded; the bundle carries the
            // code but not the permissions or grant values.
            if (grantResults.isNotEmpty() && requestCode == 110) {
                val bundle = Bundle()
                bundle.putInt("requestCode", requestCode)
                // The result is dropped silently when the home logic service is unavailable.
                block.homeLogicService?.executeBlock(
                    "ble_and_location_permission_result",
                    bundle
                )
            }
        }
    }

    private class DeviceServiceListener(private val block: DeviceLogicBlock) :
        OnDeviceServiceListener {

        override fun onDeviceNameChanged(devId: String?, newName: String?) {
            block.tag.log("onDeviceNameChanged => $devId,$newName")

            // A null id or name goes into the bundle as null.
            block.homeLogicService?.executeBlock(
                "home_device_name_change",
                Bundle().apply {
                    putString("id", devId)
                    putString("name", newName)
                }
            )
        }

        override fun onDeviceRemoved(devId: String?) {
            block.tag.log("onDeviceRemoved => $devId")

            block.homeLogicService?.executeBlock(
                "home_device_remove",
                Bundle().apply {
                    putString("id", devId)
                }
            )
        }

        override fun onDevicesAdd(devicesIds: MutableList<String>?, roomRelationChanged: Boolean) {
            block.tag.log("onDevicesAdd")
            // The added ids and roomRelationChanged are not passed on, and the block gets a null
            // bundle.
            block.homeLogicService?.executeBlock(
                "home_device_add",
                null
            )
        }

        override fun onGroupAdd(groupId: Long) {
            block.tag.log("onGroupAdd => $groupId")
            block.homeLogicService?.executeBlock(
                "home_group_add",
                Bundle().apply {
                    putLong("id", groupId)
                }
            )
        }

        override fun onGroupDissolved(groupId: Long) {
            block.tag.log("onGroupDissolved => $groupId")
            // Looks the service up again here rather than using the cached homeLogicService; the
            // call still targets the block name that onStart registered.
            serviceOf(AbsHomeCommonLogicService::class)?.executeBlock(
                "home_group_dissolved",
                Bundle().apply {
                    putLong("id", groupId)
                }
            )
        }

        override fun onGroupNameChanged(groupId: Long, newName: String?) {
            block.tag.log("onGroupNameChanged => $groupId,$newName")
            block.homeLogicService?.executeBlock(
                "home_group_name_change",
                Bundle().apply {
                    putLong("id", groupId)
                    putString("name", newName)
                }
            )
        }

        /**
         * Share changes are only logged, and no block is executed for them.
         */
        override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) {
            block.tag.log("onShareDeviceChanged")
        }

        override fun onShareFamilyRemoved() {
            block.tag.log("onShareFamilyRemoved")
        }

        override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) {
            block.tag.log("onShareGroupChanged")
        }
    }
}
