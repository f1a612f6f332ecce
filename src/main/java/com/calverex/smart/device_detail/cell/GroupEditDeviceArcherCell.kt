/*
 * Adds a device-detail cell for editing the devices of the current group, showing the group's
 * device count. onCreate gets the activity-scoped view model and computes canEdit once through
 * updateEditState. It also subscribes to roomName, so every emission asks the container to refresh
 * this cell. show() returns the cached canEdit. onBindView reloads the group bean and fills in the
 * count and the click handler.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R.layout
import unnamed.CheckDeviceNetworkBinding
import unnamed.ConfirmDialogHelper
import unnamed.DeviceDetailViewModel
import unnamed.DeviceDetailEventTracker
import unnamed.GroupManager

@ArcherCell
class GroupEditDeviceArcherCell : AbsBaseArcherCell() {

    private val  tag = "DeviceInfoArcherCell"

    lateinit var dataBinding: CheckDeviceNetworkBinding

    /**
     * Written only by updateEditState, which in this file is called only from onCreate, so later
     * view-model changes are not reflected until it is called again.
     */
    private var canEdit = false

    lateinit var viewModel: DeviceDetailViewModel

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity)
            .get(DeviceDetailViewModel::class.java)

        updateEditState()

        L.e(tag, "onCreate" + viewModel)

        // The observer follows the activity's lifecycle. The emitted value is ignored and only
        // triggers a container refresh.
        viewModel.roomName.observe(context) { info ->
            onDataChanged(info)
        }
    }

    override fun onStop() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onPause() {
    }

    override fun onResume() {
        // Notifies the container on every resume, not only when data changes.
        containerControl.onCellUpdated(this)
    }

    override fun onDestroy() {
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(layout.check_device_network,parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = CheckDeviceNetworkBinding.bind(view)
        dataBinding.tvTitle.setText(context.resources.getString(com.calverex.smart.base.R.string.group_edit_devices_title))

        // Loads the group bean first, so the groupBean reads below see the loaded value.
        viewModel.loadGroupBean()

        // Prefers the actual device list size over deviceNum. For example, deviceNum 5 with 3
        // deviceBeans shows "3", an empty or null list shows "5", and both at 0 shows a blank
        // count.
        var deviceLen = viewModel.groupBean?.deviceNum ?: 0

        var devLen = viewModel.groupBean?.deviceBeans?.size ?: 0

        if (devLen != 0) {
            deviceLen = devLen
        }

        val deviceLenStr = if (deviceLen != 0) {
            deviceLen.toString()
        } else {
            ""
        }

        dataBinding.tvCount.text = deviceLenStr
        // Made visible even when the text is blank.
        dataBinding.tvCount.visibility = View.VISIBLE

        dataBinding.root.setOnClickListener { view ->
            DeviceDetailEventTracker.trackClick("group_edit_devices", viewModel, viewModel.deviceBean)
            // Clicks do nothing unless the view's context is an Activity. With the device-info
            // flag on, the confirm dialog replaces navigation.
            if (context is Activity) {
                if (viewModel.isDeviceInfoEnabled) {
                    ConfirmDialogHelper.showConfirmDialog(context)
                    return@setOnClickListener
                }
                GroupManager.getInstance().openGroupEditPage(context, viewModel.groupId)
            }
        }
        return null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    /**
     * Returns the value cached in onCreate and does not recompute it.
     */
    override suspend fun show(): Boolean {
        return canEdit
    }

    private fun onDataChanged(value: String?) {
        containerControl.onCellUpdated(this)
    }

    fun updateEditState() {
        val group = viewModel.groupBean
        // All three conditions must hold. A null group gives false without querying GroupManager.
        canEdit =
            group != null && GroupManager.getInstance().isGroupEditable(group.id) && viewModel.isCustomConfigEnabled
    }
}
