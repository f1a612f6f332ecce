/*
 * Provides a clickable device-detail cell that opens the plugin running for the current device.
 * onCreate takes the shared DeviceDetailViewModel from the hosting activity and keeps the context.
 * onBindView binds the layout, sets the title and wires the click, which records a tracking event
 * and asks the plugin service to open the plugin. show and the click both need onCreate to have
 * run first, because viewModel is lateinit.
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

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.control.plug.api.IPluginControlService
import com.calverex.smart.device_detail.R

import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceManager

/**
 * Shown only when the device bean exists, DeviceFilter.isExcluded does not exclude it, and the plugin
 * service reports a running plugin for this device.
 */
@ArcherCell
class SyncControlArcherCell : IArcherCell {
    private val logTag = "DeviceInfoArcherCell"
    private var context: Context? = null
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DeviceEvaluationBinding

    /**
     * The service is looked up once, on first access. If no service is registered the value stays
     * null, so show returns false and a click only records the tracking event.
     */
    private val pluginServiceLazy: Lazy<IPluginControlService?> = lazy {
        ServiceManager.getInstance().findService(IPluginControlService::class.java.name) as IPluginControlService?
    }

    private val pluginService: IPluginControlService?
        get() = pluginServiceLazy.value

    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false
        if (DeviceFilter.isExcluded(deviceBean)) {
            return false
        }
        // A null devId is sent as an empty string. Only an explicit true from an existing service
        // shows the cell.
        return pluginService?.isPluginRunning(viewModel.devId ?: "") == true
    }

    private fun onCellClicked(view: View?) {
        DeviceDetailEventTracker.track("sync_control", viewModel, viewModel.deviceBean)
        // context!! relies on onCreate having stored a non-null context before any click.
        pluginService?.openPlugin(context!!, viewModel.devId ?: "")
    }

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity or the cast throws. Using the activity as the
        // owner gives every cell on it the same view model instance.
        viewModel = ViewModelProvider((context as AppCompatActivity)).get(DeviceDetailViewModel::class.java)
        L.e(logTag, "onCreate$viewModel")
        this.context = context
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.device_evaluation, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        view.let {
            dataBinding = DeviceEvaluationBinding.bind(view)
            it.context.let {
                dataBinding.tvTitle.text = it.resources.getString(R.string.sync_control)
            }
            dataBinding.root.setOnClickListener { onCellClicked(it) }
        }
        return null
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

    }
}
