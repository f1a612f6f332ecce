/*
 * Adds a device-detail list cell that lets the user create a group from the current device.
 * onCreate gets the DeviceDetailViewModel scoped to the activity and keeps the context. It must
 * run before show() or onBindView, because both read the lateinit viewModel. show() decides
 * visibility from view-model flags and GroupManager. onBindView sets the title and a click handler
 * that tracks the click, posts an event, and then either shows a confirm dialog or opens the group
 * creation page.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R.layout
import com.calverex.smart.homepage.utils.StatUtil
import unnamed.ConfirmDialogHelper
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceFilter
import unnamed.EventDispatcher
import unnamed.DeviceDetailEventTracker
import unnamed.GroupManager

/**
 * 创建分组
 *
 */
@ArcherCell
class GroupCreateArcherCell : IArcherCell {

    /**
     * Rebound in onBindView on every bind and used only to reach the title view and root of that
     * bind.
     */
    lateinit var dataBinding: DeviceEvaluationBinding

    lateinit var viewModel: DeviceDetailViewModel

    private val  tag = "GroupCreateArcherCell"
    private val  version = "1.0.2"

    private var context: Context? = null

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity or this cast throws. Using the activity as
        // owner returns the same view-model instance to every cell created with that activity.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(tag, "onCreate" + viewModel)
        // Kept so that openGroupPage, which runs later from the click listener, can use the
        // context as an Activity.
        this.context = context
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
    }

    override fun onDestroy() {
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(layout.device_evaluation,parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DeviceEvaluationBinding.bind(view)

        dataBinding.tvTitle.setText(context.resources.getString(com.calverex.smart.base.R.string.group_create_title))

        dataBinding.root.setOnClickListener { view ->
            DeviceDetailEventTracker.trackClick("group_create", viewModel, viewModel.deviceBean)
            // Posts event code 3 with no payload before navigating, so it fires even when the
            // confirm dialog is shown instead.
            EventDispatcher.getInstance().post(3, null)
            openGroupPage()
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
     * Returns false, in this order, when custom config is off, when there is no device bean, or
     * when the device is a supported group device with no parent. Otherwise GroupManager decides
     * using devId, or an empty string if devId is null.
     */
    override suspend fun show(): Boolean {
        if (!viewModel.isCustomConfigEnabled) {
            return false
        }
        val deviceBean3 = viewModel.deviceBean
        if (deviceBean3 == null) {
            return false
        }
        // TextUtils.isEmpty is true for both a null and an empty parentId.
        if (DeviceFilter.isSupportedGroupDevice(deviceBean3) && TextUtils.isEmpty(deviceBean3.parentId)) {
            return false
        }

        return GroupManager.getInstance().isSupportCreateGroup(viewModel.devId ?: "")
    }

    private fun openGroupPage() {
        // When the device-info flag is on, the click only shows the confirm dialog. Here context
        // is cast directly to Activity, unlike the as? cast further down.
        if (viewModel.isDeviceInfoEnabled) {
            ConfirmDialogHelper.showConfirmDialog(context as Activity)
            return
        }

        StatUtil.setStatOpenPageEvent("device_group_page", viewModel.deviceBean)

        (context as? Activity)?.let {
            GroupManager.getInstance().openGroupCreatePage(it, viewModel.devId!!)
        }
    }
}
