/*
 * Shows a device-detail row for managing location access, with a status line saying whether access
 * is allowed, and on tap opens the location plugin's settings. onCreate must run first, because it
 * sets the lateinit viewModel from the activity-scoped ViewModelProvider. That gives every cell
 * created with the same activity one shared DeviceDetailViewModel. show then decides visibility
 * and caches the allowed flag, which onBindView reads when it picks the status text. A tap passes
 * request code 777 to the plugin, and onActivityResult refreshes the cell when that code comes
 * back with the settings-changed action.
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
import com.calverex.smart.device_detail.R
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.location.api.IPluginLocationManagerService
import unnamed.CheckDeviceNetworkBinding
import unnamed.DeviceDetailViewModel
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceManager

/**
 * Description :管理位置权限
 */
@ArcherCell
class LocationManageArcherCell : AbsBaseArcherCell() {

    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: CheckDeviceNetworkBinding

    /**
     * Written only by show, and only when the row is visible, so it keeps its previous value
     * (false at first) while the row is hidden.
     */
    private var allowed: Boolean = false

    private var context: Context? = null
    private val dimensionKeyPrefix = "location-dimensionKey-"
    private val settingsRequestCode = 777
    private val tag = "DeviceInfoArcherCell"

    /**
     * Looked up on first use and cached by lazy, including a null result; when it is null, show
     * returns false and a tap does nothing beyond tracking.
     */
    private val pluginService: IPluginLocationManagerService? by lazy {
        ServiceManager.getInstance().findService(IPluginLocationManagerService::class.java.name)
                as IPluginLocationManagerService?
    }

    /**
     * Returns false when there is no device bean, when DeviceFilter excludes the device, when
     * custom config is off, or when the plugin is absent or reports location disabled.
     */
    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false
        if (DeviceFilter.isExcluded(deviceBean)) return false
        if (!viewModel.isCustomConfigEnabled) return false
        val show = pluginService?.isLocationEnabled(deviceBean.devId) ?: false
        if (show) {
            // The elvis binds tighter than ==, so a null value becomes "false" before comparing;
            // allowed is true only for exactly "true", and for example "TRUE" or "1" give false.
            allowed = pluginService?.getLocationValue(deviceBean.devId)
                ?: "false" == "true"
        }
        return show
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.check_device_network, parent, false
            )

        return view
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context

        dataBinding = CheckDeviceNetworkBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(R.string.device_location_manage)

        val allowedText = if (allowed) {
            context.getString(R.string.location_access_allowed)
        } else {
            context.getString(R.string.location_access_not_allowed)
        }

        // Hides the extra area of the shared check_device_network layout so that only the title
        // and tvStatus show.
        dataBinding.extraContent.visibility = View.GONE

        dataBinding.tvStatus.visibility = View.VISIBLE
        dataBinding.tvStatus.text = allowedText

        dataBinding.root.setOnClickListener { v ->
            onManageClick(v)
        }

        return null
    }

    override fun onCreate(context: Context?) {
        // The cast requires an AppCompatActivity; a null or any other context throws here.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(tag, "onCreate" + viewModel)
        this.context = context

        // Runs after viewModel is set, so a refresh that reaches show finds it initialised.
        containerControl.refreshCell(this)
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
        // Requires both RESULT_OK and the code onManageClick sent; a null data intent has a null
        // action and so never matches.
        if (resultCode == Activity.RESULT_OK && requestCode == settingsRequestCode) {
            if ("LOCATION_ACCESS_SETTINGS_CHANGED" == data?.action) {
                containerControl.refreshCell(this)
            }
        }
    }

    private fun onManageClick(view: View) {
        DeviceDetailEventTracker.trackEvent("location_manage", viewModel, viewModel.deviceBean)
        StatUtil.setStatOpenPageEvent("device_location_manage_page")
        // Passes the context kept by onCreate together with settingsRequestCode, the code
        // onActivityResult checks for.
        pluginService?.setLocationValue(context, viewModel.devId, settingsRequestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

}
