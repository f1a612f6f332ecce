/*
 * Firmware-upgrade entry in the settings list, shown only when the upgrade service reports that an
 * upgrade is needed, with a badge set by a background check. onCreate keeps the context. Each
 * onResume that finds needsRefresh set runs checkUpgradeStatus, which calls checkUpgrade on the IO
 * dispatcher and then asks the container to rebind this cell. onBindViewHolder copies
 * upgradeAvailable into the badge. onClick sets needsRefresh and starts the upgrade, so the next
 * resume checks again.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.api.IPlugPersonalSettingDeviceUpgradeService
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.DispatcherProvider
import unnamed.CoroutineLauncher
import unnamed.LifecycleScopes
import unnamed.ServiceLocator

/**
 * 固件升级入口Item
 */
@ArcherCell
class DeviceUpgradesCell : ClickableTextCell(), View.OnClickListener {

    /**
     * Set in onCreate; checkUpgradeStatus does nothing while it is null or not a LifecycleOwner.
     */
    private var context: Context? = null

    /**
     * The lookup runs once on first access, and the result is kept even when it is null.
     */
    private val serviceLazy = lazy { ServiceLocator.getService(IPlugPersonalSettingDeviceUpgradeService::class.java.name) as IPlugPersonalSettingDeviceUpgradeService? }

    /**
     * Feeds the badge; it stays false, so no badge shows, until a check succeeds.
     */
    private var upgradeAvailable = false

    /**
     * Starts true so the first resume checks. It is cleared before the check so later resumes skip
     * it until onClick sets it again.
     */
    private var needsRefresh = true

    /**
     * onResume的时候 若需要刷新则重新检查是否有新固件可升级
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            checkUpgradeStatus()
        }
    }

    /**
     * 检查是否有新固件可升级
     */
    private fun checkUpgradeStatus() {
        context?.let {
            if (it is LifecycleOwner) {
                // The coroutine runs in the owner's lifecycle scope, and only the service call is
                // moved to the IO dispatcher.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(it)) {
                    val result = CoroutineLauncher.withContext(DispatcherProvider.io()) {
                        try {
                            // A missing service gives false, so no badge. Only an exception gives
                            // null.
                            getService()?.checkUpgrade() == true
                        } catch (e: Exception) {
                            L.e("DeviceUpgradesCell", e.message)
                            null
                        }
                    }
                    // A null result from a failed check leaves both the flag and the shown badge
                    // unchanged.
                    result?.let {
                        upgradeAvailable = it
                        // The rebind runs onBindViewHolder again, which picks up the new badge
                        // value.
                        containerControl.notifyCellChanged(this@DeviceUpgradesCell)
                    }
                }
            }
        }

    }

    /**
     * 是否判定显示当前Item
     */
    override suspend fun show(): Boolean {
        val service = getService()
        // The cell is hidden when the service is missing.
        return service?.isUpgradeNeeded() == true
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val ctx = viewHolder.itemView.context
        val cellModel = CellModel()
        // 标题
        cellModel.setTitle(ctx.getString(R.string.device_upgrades))
        // 是否有新的固件版本可升级
        cellModel.setShowBadge(upgradeAvailable)
        viewHolder.bind(cellModel)
        // 整个item点击
        viewHolder.itemView.setOnClickListener(this)
    }

    /**
     * 开启固件升级
     */
    override fun onClick(v: View) {
        // 返回页面时重新检查升级状态
        needsRefresh = true
        // With no service the click only marks the cell for a refresh.
        getService()?.startUpgrade(v.context)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        this.context = context
    }

    private fun getService(): IPlugPersonalSettingDeviceUpgradeService? {
        return serviceLazy.value
    }

    companion object
}
