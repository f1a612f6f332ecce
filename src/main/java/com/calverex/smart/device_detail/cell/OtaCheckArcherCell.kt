/*
 * Renders a firmware-update row in the device detail list and opens the OTA page when tapped. Each
 * resume runs checkOta, which asks the repository for the device's OtaUpgradeStatus in the
 * ViewModel's scope, turns it into an integer code and a visibility flag in otaCellBean, and asks
 * containerControl to refresh. show() and onBindView only read otaCellBean, so the row reflects
 * the last finished check. onCreate must run first, because it sets the lateinit viewModel and the
 * context and repository that checkOta uses. An OK result for request 1002 that carries
 * "ota_upgrade_state" also triggers a refresh.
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
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.OTACellBean
import com.calverex.smart.panel.ota.service.AbsOtaCallerService
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch
import unnamed.CheckDeviceNetworkBinding
import unnamed.DeviceDetailViewModel
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.OtaUpgradeStatus
import unnamed.ServiceManager

@ArcherCell
class OtaCheckArcherCell : AbsBaseArcherCell() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: CheckDeviceNetworkBinding

    var deviceRepository: IDeviceRepository? = null
        private set

    var context: Context? = null
        private set

    val TAG = "OtaCheckArcherCell"

    /**
     * Written by checkOta and read by show() and onBindView. It starts hidden with code -1, so the
     * row stays absent until a check succeeds.
     */
    val otaCellBean: OTACellBean = OTACellBean(
        false,
        -1
    )

    /**
     * Returns the cached flag without querying anything.
     */
    override suspend fun show(): Boolean {
        return otaCellBean.show
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.check_device_network, parent, false)
    }

    override fun onCreate(context: Context?) {
        // The cast throws ClassCastException if the host context is not an AppCompatActivity. The
        // ViewModel is scoped to that activity.
        viewModel =
            ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG,"onCreate"+viewModel)
        this.context = context
        deviceRepository = viewModel.deviceRepository
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = CheckDeviceNetworkBinding.bind(view).apply {
            tvTitle.text = context.getString(BaseR.string.check_firmware_update)
            newVersionTip.visibility = View.GONE
            tvStatus.visibility = View.GONE

            // The codes come from checkOta. 0 shows the no-new-version text, 1 shows the
            // new-version tip, and 13 shows the pending text. 2 (updating or waiting for wake) and
            // -1 fall into else, which shows the status view with empty text.
            when(currentOtaStatus()) {
                0 -> {
                    //当前已是新版本
                    tvStatus.text = context.getString(BaseR.string.firmware_no_new_version)
                    tvStatus.visibility = View.VISIBLE
                }

                1 -> {
                    //已有新版本
                    newVersionTip.visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                }

                13 -> {
                    //待升级
                    tvStatus.text = context.getString(R.string.firmware_pending_upgrade)
                    tvStatus.visibility = View.VISIBLE
                }

                else -> {
                    tvStatus.text = ""
                    tvStatus.visibility = View.VISIBLE
                }
            }

            root.setOnClickListener {
                onClickCheck(it)
            }
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results for request 1002 that carry the extra cause a refresh. The returned
        // state value is not stored in otaCellBean.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1002 -> {
                    //OTA升级页面的返回结果
                    data?.run {
                        if (hasExtra("ota_upgrade_state")) {
                            "obtain upgrade state from " +
                                    "ota page: ${getIntExtra(
                                        "ota_upgrade_state",
                                        -1
                                    )}"
                            containerControl.refresh(this@OtaCheckArcherCell)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Rechecks on every resume, so the status updates after the user comes back from the OTA
        // page.
        checkOta()
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    private fun checkOta() {

        // With no device bean, otaCellBean keeps its previous values.
        val devBean = viewModel.deviceBean ?: return

        // Shared devices, devices without OTA upgrade modes and filtered devices skip the check
        // and leave otaCellBean unchanged, which is hidden by default.
        if (devBean.isShare || devBean.otaUpgradeModes.isNullOrEmpty() || DeviceFilter.isFiltered(devBean)) {
            return
        }
        viewModel.viewModelScope.launch {
            // This snapshot lets the refresh below also run when a visible row becomes hidden.
            val wasShown = otaCellBean.show
            // If context is null, nothing changes.
            context?.let { ctx ->
                try {
                    // A null repository also gives null, which hides the row the same way a null
                    // status does.
                    val otaStatus = deviceRepository?.getOtaStatus(ctx, devBean.devId)
                    if (otaStatus == null) {
                        otaCellBean.show = false
                        L.e(TAG, "ota is null")
                    } else {
                        // For example, READY becomes 1 and onBindView shows the new-version tip.
                        // Unlisted statuses become -1 but still set show to true.
                        val status = when (otaStatus) {
                            OtaUpgradeStatus.NO_NEW_VERSION -> {
                                0/*当前已是新版本*/
                            }

                            OtaUpgradeStatus.UPDATING, OtaUpgradeStatus.WAIT_FOR_WAKING -> {
                                2/*正在升级或等待唤醒*/
                            }

                            OtaUpgradeStatus.PENDING -> {
                                13/*待升级*/
                            }

                            OtaUpgradeStatus.READY -> {
                                1/*已有新版本*/
                            }

                            else -> -1
                        }
                        otaCellBean.otaStatus = status;
                        otaCellBean.show = true;
                    }
                } catch (e: Exception) {
                    // Any exception hides the row and resets the code.
                    otaCellBean.otaStatus = -1;
                    otaCellBean.show = false;
                    L.e(TAG, "ota exception")
                }
            }
            // A check triggers a redraw when the cell ends visible or was visible before.
            if (otaCellBean.show || wasShown) {
                containerControl.refresh(this@OtaCheckArcherCell)
            }
        }
    }
    private fun currentOtaStatus()=otaCellBean.otaStatus

    /**
     * The service is looked up by class name. If none is registered, the tap only records the
     * tracking event.
     */
    private fun openOtaPage() {
        (ServiceManager
            .getInstance()
            .findService(AbsOtaCallerService::class.java.name) as AbsOtaCallerService?)
            ?.run {
                gotoOtaPage(
                    this@OtaCheckArcherCell.context,
                    viewModel.devId,
                    false
                )
            }
    }

    private fun onClickCheck(view: View) {
        // Tracking runs before navigation, so it is recorded even when no OTA service is found.
        DeviceDetailEventTracker.track(
            "check_firmware_update",
            viewModel,
            viewModel.deviceBean
        )
        openOtaPage()
    }
}
