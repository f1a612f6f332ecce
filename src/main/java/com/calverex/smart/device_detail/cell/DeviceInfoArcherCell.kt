/*
 * Adds a "device info" entry to the same detail screen that opens device information through a
 * service found at runtime. onCreate gets the activity-scoped view model. show() decides
 * visibility and, as a side effect, stores the AbsDeviceInfoService found through ServiceManager.
 * The click handler set in onBindView records a tracking event and passes the view model's devId
 * to that service, so a click only opens something after show() has stored the service.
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
import com.calverex.smart.base.R
import com.calverex.smart.device.info.api.AbsDeviceInfoService
import com.calverex.smart.device_detail.R as DeviceDetailR
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.EventTracker
import unnamed.ServiceManager

@ArcherCell
class DeviceInfoArcherCell : IArcherCell {
    private val TAG = "DeviceInfoArcherCell"

    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: DeviceEvaluationBinding

    /**
     * Null until show() finds the service; the click uses a safe call, so nothing opens while it
     * is null.
     */
    private var deviceInfoService: AbsDeviceInfoService? = null

    override fun onCreate(context: Context?) {
        // Throws if context is null or is not an AppCompatActivity.
        val activityCompat = context as AppCompatActivity

        viewModel = ViewModelProvider(activityCompat)[DeviceDetailViewModel::class.java]

        L.e(TAG, "onCreate$viewModel")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DeviceEvaluationBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(R.string.device_info_title)

        // The whole row is the click target.
        dataBinding.getRoot().setOnClickListener { onRootClick(context, it) }

        return null
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val context = parent.context
        val view = LayoutInflater
            .from(context)
            .inflate(
                DeviceDetailR.layout.device_evaluation, parent,
                false
            )
        return view
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override suspend fun show(): Boolean {
        // Without a device bean the entry is hidden and no service is looked up.
        val deviceBean = viewModel.deviceBean ?: return false

        // Shared devices never show this entry, and the service stays null for them.
        return if (deviceBean.isShare) {
            false
        } else {
            // A missing service hides the entry as well.
            deviceInfoService = ServiceManager.getInstance().findService<AbsDeviceInfoService>(
                AbsDeviceInfoService::class.java.name
            ) ?: return false

            true

        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    private fun onRootClick(context: Context, view: View) {
        // The event is tracked before the service call, so it is recorded even when no service is
        // stored.
        EventTracker.track("device_info", viewModel, viewModel.deviceBean)
        deviceInfoService?.openDeviceInfo(context, viewModel.devId)
    }
}
