/*
 * Adds a Matter bridge service row to the device detail page for Matter devices whose
 * protocolAttribute is above zero. A tap starts a Matter share flow through
 * AbsMatterDeviceShareService. onCreate must run before show or any tap, because it sets the
 * lateinit viewModel from the activity-scoped ViewModelProvider and looks up the share service.
 * Both show and the click handler then read those values.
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
import com.calverex.smart.device_detail.R
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceLocator

/**
 * Description :matter桥接设备，分享服务
 */
@ArcherCell
class MatterBridgeServiceCell : IArcherCell {

    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DeviceEvaluationBinding

    private var context: Context? = null

    /**
     * Filled once by onCreate from ServiceLocator; it stays null if no service is registered, and
     * then a tap only records the tracking event.
     */
    private var shareService: AbsMatterDeviceShareService? = null

    private val tag = "MatterBridgeServiceCell"

    /**
     * Uses the same test as MatterServiceCell, so the two rows appear together; for example, a
     * Matter device with protocolAttribute 0 shows neither.
     */
    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false
        return deviceBean.isMatter && deviceBean.protocolAttribute > 0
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

        // Rebinds on each call, so dataBinding always refers to the most recently bound row.
        dataBinding = DeviceEvaluationBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(R.string.matter_bridge_service)

        dataBinding.root.setOnClickListener { v ->
            onBridgeClick(v)
        }

        return null
    }

    override fun onCreate(context: Context?) {
        // The cast requires an AppCompatActivity; a null or other context throws before the
        // service lookup runs.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        this.context = context
        L.e(tag, "onCreate" + viewModel)
        shareService = ServiceLocator.findService(
            AbsMatterDeviceShareService::class.java.name
        ) as AbsMatterDeviceShareService?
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

    /**
     * matter设备的桥接设备服务
     */
    private fun onBridgeClick(view: View) {
        // The event is tracked before the share call, so it is recorded even when shareService is
        // null.
        DeviceDetailEventTracker.trackEvent(
            "matter_bridge_service",
            viewModel,
            viewModel.deviceBean
        )
        shareService?.startMatterShare(context, viewModel.devId)
    }

}
