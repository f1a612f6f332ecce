/*
 * Closes a dialog when the device or group it was opened for is removed, by building a key from
 * each removal callback and comparing it with the key it was given. Devices match as "dev-" plus
 * the device id, groups as "group-" plus the numeric group id. Every other listener callback does
 * nothing.
 */
package com.calverex.smart.device.list.dp

import android.app.Dialog
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * Dismisses the dialog once the device or group it belongs to is removed.
 */
internal class DismissOnRemoveListener(
    private val targetKey: String,
    private val dialog: Dialog
) : OnDeviceServiceListener {


    override fun onDeviceNameChanged(devId: String?, newName: String?) {

    }

    override fun onDeviceRemoved(devId: String?) {
        // A null devId still builds a key, "dev-null", which only matches a target key built the
        // same way.
        val key = "dev-$devId"
        if (targetKey == key) {
            // Dismiss is skipped when the dialog is no longer showing.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onDevicesAdd(devicesIds: MutableList<String>?, roomRelationChanged: Boolean) {

    }

    override fun onGroupAdd(groupId: Long) {

    }

    override fun onGroupDissolved(groupId: Long) {
        val key = "group-$groupId"
        if (targetKey == key) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onGroupNameChanged(groupId: Long, newName: String?) {

    }

    override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) {

    }

    override fun onShareFamilyRemoved() {

    }

    override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) {

    }
}
