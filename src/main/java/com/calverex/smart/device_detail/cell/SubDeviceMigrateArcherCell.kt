/*
 * Shows a "sub-device migrate" entry row whose visibility is held in showMigrate and returned by
 * show(). onCreate computes that flag through checkMigrateVisibility. Shared and filtered devices
 * are excluded. Next, a cached JSON extra is read so the row can appear at once. The repository is
 * then queried in viewModelScope to confirm, updating both the cache and the container. A click
 * records tracking events, then starts migration through the migration gateway service looked up
 * in ServiceManager.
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
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.migration.api.AbsMigrationGWService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceExtraStore
import unnamed.DeviceFilter
import unnamed.DeviceDetailEventTracker
import unnamed.ServiceManager

/**
 * 子设备迁移Cell
 */
@ArcherCell
class SubDeviceMigrateArcherCell : AbsBaseArcherCell() {
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DeviceEvaluationBinding
    private var context: Context? = null
    private var repository: IDeviceRepository? = null
    /**
     * Starts false, so the row stays hidden until the cache or the transfer-status query turns it
     * on.
     */
    var showMigrate = false
    private val transferStatusKey = "transferStatus"
    val TAG = "DeviceInfoArcherCell"

    override suspend fun show(): Boolean {
        return showMigrate
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.device_evaluation, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DeviceEvaluationBinding.bind(view)
        dataBinding.tvTitle.text = context.resources.getString(R.string.sub_device_migrate)
        dataBinding.root.setOnClickListener { v ->
            DeviceDetailEventTracker.track(
                "sub_device_migrate",
                viewModel,
                viewModel.deviceBean
            )
            StatUtil.setStatOpenPageEvent("device_migrate_page")
            onMigrateClick(context)
        }
        return null
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate" + viewModel)

        this.context = context
        repository = viewModel.deviceRepository
        // This must come after viewModel and repository are assigned, because the check reads
        // both.
        checkMigrateVisibility()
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

    fun checkMigrateVisibility() {
        // Without a device bean, the flag stays false and no cache read or query happens.
        val deviceBean = viewModel.deviceBean ?: return

        // 共享设备不显示迁移
        if (deviceBean.isShare) {
            return
        }

        // 被过滤的设备不显示迁移
        if (DeviceFilter.isFiltered(deviceBean)) {
            return
        }

        // 先读缓存，立即显示
        val extraStr = DeviceExtraStore.instance.load(deviceBean, DeviceExtraStore.extraKey())
        // An empty cached value skips straight to the network query. A value such as {"show":true}
        // sets the flag before any query result arrives.
        if (extraStr.isNotEmpty()) {
            val json = JSON.parseObject(extraStr)
            if (json.containsKey("show")) {
                showMigrate = json.getBoolean("show")
                // A refresh is only requested when the cache says show. A cached false leaves the
                // flag at its initial false, so nothing changes on screen.
                if (showMigrate) {
                    getContainerControl().refresh(this)
                }
            }
        }

        // 再查询最新状态
        viewModel.viewModelScope.launch {
            try {
                val isTransfer = repository?.queryTransferStatus(deviceBean.devId)
                // A null repository makes isTransfer null. That falls to the else branch, the same
                // as an explicit false.
                if (isTransfer == true) {
                    if (!showMigrate) {
                        showMigrate = true
                        getContainerControl().refresh(this@SubDeviceMigrateArcherCell)
                        val extra = mapOf("show" to true)
                        DeviceExtraStore.instance.save(deviceBean, DeviceExtraStore.extraKey(), extra)
                    }
                } else {
                    // 网关迁移状态消失，条目消失
                    if (showMigrate) {
                        disableMigrateCard(deviceBean)
                    }
                }
            } catch (e: Exception) {
                if (showMigrate) {
                    disableMigrateCard(deviceBean)
                }
            }
        }
    }

    private fun onMigrateClick(context: Context) {
        viewModel.viewModelScope.launch {
            try {
                // If devId is null, the coroutine ends without looking up the migration service.
                val devId = viewModel.devId ?: return@launch
                // The non-null cast throws if the service is missing or of another type. The
                // surrounding catch only logs the error, so the click does nothing visible.
                val migrateService = ServiceManager.getInstance().getService(AbsMigrationGWService::class.java.name)
                        as AbsMigrationGWService
                migrateService.startMigration(context, devId, null)
            } catch (e: Exception) {
                L.e(TAG, e.message, e)
            }
        }
    }

    private fun disableMigrateCard(deviceBean: DeviceBean) {
        // The flag is cleared before refresh is called, so a following show() returns false. The
        // cached entry is then overwritten with an empty value.
        showMigrate = false
        getContainerControl().refresh(this)
        DeviceExtraStore.instance.save(deviceBean, DeviceExtraStore.extraKey(), "")
    }
}
