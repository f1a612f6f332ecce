/*
 * Shows the share entry row for either a device group or a single device. onCreate must run first,
 * because it sets viewModel and resolves shareService from ServiceLocator, and show() and
 * onBindView() both depend on them. show() only makes the row visible when the view model's
 * custom-config flag is on and a share service exists. It then asks that service whether the home
 * (group case) or the device is shared. A click records a tracking event, then branches on
 * isGroup: the group case opens the home share list, and the device case starts device sharing
 * inside viewModelScope.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.sharedevice.api.AbsDeviceShareService
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.ErrorMessageUtils
import unnamed.DeviceDetailEventTracker
import unnamed.LoginUserHelper
import unnamed.ServiceLocator

/**
 * 设备/群组分享Cell
 */
@ArcherCell
class SharedArcherCell : IArcherCell {
    private var context: Context? = null
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DeviceEvaluationBinding
    /**
     * Stays null when ServiceLocator returns nothing. show() then hides the row, and both click
     * paths become no-ops.
     */
    private var shareService: AbsDeviceShareService? = null;
    private var repository: IDeviceRepository? = null;
    private val TAG = "SharedArcherCell"

    override suspend fun show(): Boolean {
        // The custom-config check comes first, so the share service is never consulted while that
        // flag is off.
        if (!viewModel.isCustomConfigEnabled) {
            return false
        }
        val service = shareService ?: return false
        // Example: if isGroup is true, the answer comes from isHomeShared(groupId). Otherwise it
        // comes from isDeviceShared(devId), even when devId is null.
        return if (viewModel.isGroup) {
            service.isHomeShared(viewModel.groupId)
        } else {
            service.isDeviceShared(viewModel.devId)
        }
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.device_evaluation, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DeviceEvaluationBinding.bind(view)
        // The title is chosen by whether groupBean is present. The click handler and show() branch
        // on isGroup instead.
        if (viewModel.groupBean != null) {
            dataBinding.tvTitle.text = context.resources.getString(R.string.share_group)
        } else {
            dataBinding.tvTitle.text = context.resources.getString(com.calverex.smart.base.R.string.share_device)
        }

        // A new listener is installed on every bind and replaces the previous one on the same root
        // view.
        dataBinding.root.setOnClickListener { v ->
            DeviceDetailEventTracker.track(
                "panel_share_group_or_device",
                viewModel,
                viewModel.deviceBean
            )
            // Group clicks go to the home share list. Device clicks run the coroutine-based device
            // share flow.
            if (viewModel.isGroup) {
                shareToGroupOrDevice()
            } else {
                shareDevice()
            }
        }
        return null
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate" + viewModel)
        repository = viewModel.deviceRepository;
        this.context = context
        // The nullable cast stores null when the service is absent. A returned object of another
        // type would throw ClassCastException.
        shareService =
            ServiceLocator.getService(AbsDeviceShareService::class.java.name) as AbsDeviceShareService?
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    private fun shareDevice() {
        if (LoginUserHelper.isLoggedIn()) {
            LoginUserHelper.logout(context)
            return
        }

        // viewModelScope ties the share call to the view model's lifetime. Any exception from
        // startShareDevice is caught and shown through ErrorMessageUtils, using the cause's
        // message and the exception's own message.
        viewModel.viewModelScope.launch {
            try {
                shareService?.startShareDevice(context, viewModel.devId)
            } catch (e: Exception) {
                ErrorMessageUtils.showError(context, e.cause?.message, e.message)
            }
        }
    }

    protected fun shareToGroupOrDevice() {
        if (LoginUserHelper.isLoggedIn()) {
            LoginUserHelper.logout(context);
            return;
        }

        // Unlike the device path, this call is made directly on the calling thread with no
        // try/catch. A null shareService skips it silently.
        shareService?.openShareHomeList(context, viewModel.groupId)
    }
}
