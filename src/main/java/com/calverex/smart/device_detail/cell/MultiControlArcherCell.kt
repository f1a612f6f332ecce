/*
 * Shows a multi-control row on the device detail page when the control plugin reports itself
 * enabled for the device. On tap it either shows a confirm dialog or stops the plugin. onCreate
 * must run before show or any tap, because it sets the lateinit viewModel from the activity-scoped
 * ViewModelProvider. It also keeps the context that bindMultiControl dereferences. The plugin
 * service is resolved lazily on first access.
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
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.control.plug.api.IPluginControlService
import com.calverex.smart.device_detail.R
import unnamed.ConfirmDialogHelper
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceManager

/**
 * Description :多设备联控
 */
@ArcherCell
class MultiControlArcherCell : IArcherCell {

    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DeviceEvaluationBinding

    private var context: Context? = null
    private val tag = "DeviceInfoArcherCell"

    /**
     * lazy caches the lookup, including null; a null service hides the row through show and turns
     * the stop branch into a no-op.
     */
    private val pluginService: IPluginControlService? by lazy {
        ServiceManager.getInstance().findService(IPluginControlService::class.java.name) as IPluginControlService?
    }

    /**
     * Returns false when there is no device bean, when DeviceFilter excludes the device, or when
     * the plugin is absent or disabled for this devId.
     */
    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false
        if (DeviceFilter.isExcluded(deviceBean)) return false
        return pluginService?.isPluginEnabled(deviceBean.devId) ?: false
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.device_evaluation, parent, false
            )

        return view
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context

        dataBinding = DeviceEvaluationBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(R.string.multi_control)

        dataBinding.root.setOnClickListener { v ->
            onControlClick(v)
        }

        return null
    }

    override fun onCreate(context: Context?) {
        // The cast requires an AppCompatActivity; a null or other context throws here.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        this.context = context
        L.e(tag, "onCreate" + viewModel)
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onDestroy() {
    }

    override fun onStop() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

    private fun onControlClick(view: View) {
        // The event is tracked before branching, so it is recorded whichever path bindMultiControl
        // takes.
        DeviceDetailEventTracker.trackEvent("bind_multi_control_link", viewModel, viewModel.deviceBean)
        bindMultiControl()
    }

    /**
     * When isDeviceInfoEnabled is true, only the confirm dialog appears and the plugin is left
     * alone. Otherwise stopPlugin runs with the device id, or with "" when devId is null. Both
     * branches need onCreate to have stored a non-null context, and the dialog branch also needs
     * that context to be an Activity, or the !! and cast throw.
     */
    protected fun bindMultiControl() {
        if (viewModel.isDeviceInfoEnabled) {
            ConfirmDialogHelper.showConfirmDialog(context!! as Activity)
        } else {
            pluginService?.stopPlugin(context!!, viewModel.devId ?: "")
        }
    }

}
