/*
 * Shows a device-detail entry that starts a connect/activation flow through
 * AbsDevTinyBusinessService and shows a loading or idle state while it runs. onCreate gets the
 * shared view model, looks up the service and asks for a refresh whenever the view model's update
 * LiveData fires. show() registers the cell as a BLE ext-module status listener and shows it only
 * when the service reports the device as active. A click passes a callback to updateView. That
 * callback, and any status change for this device, go through updateLoading, which stores the flag
 * and asks for a refresh so onBindView can draw the matching state again.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calverex.device.tiny.business.plug.api.AbsDevTinyBusinessService
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.ble.api.ExtModuleStatusListener
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.interior.api.IThingBlePlugin
import unnamed.ConnectCloudActivationBinding
import unnamed.DeviceDetailViewModel
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceLocator

/**
 * 去激活
 */
@ArcherCell
class ConnectCloudActivationArcherCell : AbsBaseArcherCell(), ExtModuleStatusListener {
    private val TAG = "ConnectCloudActivationArcherCell"
    /**
     * Set through updateLoading, either from the updateView callback or cleared by
     * onExtModuleStatusChange; onBindView reads it to choose between the two views.
     */
    private var loading: Boolean = false
    private var tinyService: AbsDevTinyBusinessService? = null
    /**
     * Holds the activity passed to onCreate, which both tinyService calls receive instead of a
     * view context.
     */
    private var context: Context? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context

        dataBinding = ConnectCloudActivationBinding.bind(view)

        dataBinding.tvTitle.text = context.resources.getString(R.string.connect_cloud_activation_title)
        dataBinding.tvSubtitle.text = context.resources.getString(R.string.connect_cloud_activation_desc)

        // Exactly one of the loading and idle views is visible at any time.
        if (loading) {
            dataBinding.loadingView.visibility = View.VISIBLE
            dataBinding.idleView.visibility = View.GONE
        } else {
            dataBinding.loadingView.visibility = View.GONE
            dataBinding.idleView.visibility = View.VISIBLE
        }

        dataBinding.root.setOnClickListener {
            onConnectClick()
        }

        return null
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        this.context = context

        // If this lookup returns null, show() returns false and clicks do nothing.
        tinyService = ServiceLocator.findService(AbsDevTinyBusinessService::class.java.name) as AbsDevTinyBusinessService?

        containerControl.refresh(this)
        // The cast works because AppCompatActivity is a LifecycleOwner. Every value the LiveData
        // emits triggers one more refresh while the activity is alive.
        viewModel.getUpdateLiveData().observe(context as LifecycleOwner) {
            containerControl.refresh(this)
        }
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.cell_connect_cloud_activation, parent, false)
    }

    override fun onDestroy() {

    }

    override fun onExtModuleStatusChange(devId: String?, status: Int) {
        // Filters out events for other devices. The status value is not read, so any change for
        // this device ends the loading state.
        if (viewModel.devId == devId) {
            updateLoading(false);
        }
    }

    override fun onPause() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onResume() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {

    }

    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false

        if (DeviceFilter.isExcluded(deviceBean)) {
            return false
        }

        // When the BLE plugin or its manager is missing, no listener is registered, but the
        // visibility check still runs.
        val pluginService = PluginManager.service(IThingBlePlugin::class.java)
        pluginService?.getThingBleManager()?.registerExtModuleStatus(this)
        // A null result, which includes a missing tinyService, hides the cell.
        val showNearbyEntry = tinyService?.isTinyDeviceActive(context, viewModel.devId) ?: return false

        return showNearbyEntry
    }

    /**
     * 按钮点击事件
     */
    private fun onConnectClick() {
        // 埋点上报
        DeviceDetailEventTracker.trackClick(
            "connect_cloud_activation",
            viewModel,
            viewModel.deviceBean
        )

        // The service reports a Boolean back. For example, true shows the loading view on the next
        // bind and false shows the idle view.
        tinyService?.updateView(context, viewModel.devId) {
            updateLoading(it)
        }
    }

    /**
     * Public, so callers outside the cell can also switch the state. The refresh is what lets the
     * new flag reach the bound view.
     */
    fun updateLoading(loading: Boolean) {
        this.loading = loading
        containerControl.refresh(this)
    }

    lateinit var dataBinding: ConnectCloudActivationBinding
    lateinit var viewModel: DeviceDetailViewModel
}
