/*
 * Shows a device-detail entry that opens the network diagnosis panel for the current device.
 * onCreate takes the DeviceDetailViewModel shared through the host activity and looks up the
 * NetDiagnosisService. show() then decides whether the cell appears, and onBindView fills the
 * texts and wires the click that logs an event and hands the device id to the service. onCreate
 * must run before show() or onBindView, because both read the lateinit viewModel.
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
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.device_detail.R
import com.calverex.smart.netdiagnosis.api.NetDiagnosisService
import unnamed.CheckDeviceNetworkBinding
import unnamed.DeviceDetailViewModel
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceManager

/**
 * 检查设备网络
 */
@ArcherCell
class CheckDeviceNetworkArcherCell : IArcherCell {
    /**
     * Stays null when the service lookup finds nothing; show() then returns false and a click does
     * nothing.
     */
    private var netDiagnosisService: NetDiagnosisService? = null
    private val TAG = "CheckDeviceNetworkArcherCell"
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context

        // Rebound on every bind, so dataBinding always points at the latest view.
        dataBinding = CheckDeviceNetworkBinding.bind(view)

        dataBinding.tvTitle.text = context.resources.getString(BaseR.string.device_network_check_title)
        dataBinding.tvSubTitle.text = context.resources.getString(BaseR.string.device_network_check_desc)
        dataBinding.tvSubTitle.visibility = View.VISIBLE

        // Uses the view's own context to start the diagnosis panel.
        dataBinding.root.setOnClickListener {
            onCheckClick(context)
        }

        return null
    }

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity, or the cast throws. Scoping to the activity
        // gives every cell on the page the same view model instance.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        netDiagnosisService = ServiceManager.getInstance().findService(NetDiagnosisService::class.java.name) as NetDiagnosisService?
        L.e(TAG, "onCreate$viewModel")
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.check_device_network, parent, false)
    }

    override fun onDestroy() {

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

        // Tests bit 20 of the capability value. For example, 0x100000 gives (0x100000 shr 20) and
        // 1 = 1, which hides the cell, while 0xFFFFF gives 0 and the checks go on.
        if (deviceBean.productBean.capability shr 20 and 0x01 == 1) {
            return false
        }

        // Without the diagnosis service the entry cannot work, so it stays hidden.
        val service = netDiagnosisService ?: return false

        // Only after the local checks pass does the service make the final call for this device
        // id.
        return service.isSupportDeviceNetworkCheck(viewModel.devId);
    }

    /**
     * 按钮点击事件
     */
    private fun onCheckClick(context: Context) {
        // 埋点上报
        DeviceDetailEventTracker.trackClick(
            "check_device_network",
            viewModel,
            viewModel.deviceBean
        )

        // 跳转到网络诊断页面
        netDiagnosisService?.gotoPanelNetDiagnosis(context, viewModel.devId);
    }

    /**
     * Read only after onBindView has assigned it.
     */
    lateinit var dataBinding: CheckDeviceNetworkBinding
    /**
     * Assigned in onCreate; calling show() earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DeviceDetailViewModel
}
