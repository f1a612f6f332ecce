/*
 * Lists the devices of one home that have firmware to install and drives their upgrades.
 * loadDeviceList asks the OTA use case of every home device for its upgrade info and shows the
 * list only when every device has answered. upgradeDevice, batchUpgrade and onBottomSheetConfirm
 * start upgrades and attach a status listener to each device. Status updates then flow through
 * updateOtaStatus, which changes the shared devices list in place and drops a device on status 3.
 * destroy sets a flag that later callbacks check, and detaches every listener.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.BatchOtaListUIBean
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.calverex.smart.ota.ui.kit.contract.UpgradeDevListContract
import com.calverex.smart.ota.ui.kit.view.details.FirmwareUpgradeDetailsActivity
import com.calverex.smart.panel.ota.listener.IOtaStatusListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback

/**
 * The devices of a home (relationId) that have firmware to install, on the shared OTA use case:
 * it loads them, upgrades one, several or all, and follows each upgrade until it ends. A device
 * whose upgrade ended with the new firmware leaves the list.
 */
class DevOtaListPresenter(
    private val activity: Activity,
    private val relationId: String,
    private val view: UpgradeDevListContract.IDevListView
) {
    /**
     * The beans shown in the list; updateOtaStatus changes them in place.
     */
    private val devices = mutableListOf<UpgradeDevUIBean>()
    /**
     * Stays false until the first showLoaded, so an earlier upgradeDevice call is kept in
     * pendingDevId rather than searching an empty list.
     */
    private var loaded = false
    /** A device whose upgrade was asked for before the list was there. */
    private var pendingDevId: String? = null
    /** The devices the batch sheet offers (one product's). */
    private var offered: List<String> = emptyList()
    /**
     * Devices that have a status listener attached, so destroy can detach each one.
     */
    private val following = mutableSetOf<String>()
    /**
     * Set by destroy. Load and status callbacks that arrive later then leave the view alone.
     */
    private var destroyed = false

    /**
     * Fetched again on every call from the OtaUseCaseManager singleton, for the given device.
     */
    private fun useCase(devId: String) = OtaUseCaseManager.getInstance().getOtaUseCase().forDevice(devId)

    fun loadDeviceList() {
        // A relationId that is not numeric is read as home 0.
        val homeDevices = ThingHomeSdk.getDataInstance().getHomeDeviceList(relationId.toLongOrNull() ?: 0L)
        val found = mutableListOf<UpgradeDevUIBean>()
        // With no devices no callback would ever come, so the empty list is shown at once.
        if (homeDevices.isEmpty()) return showLoaded(found)
        // Every callback shares these counters. Only the last answer, when answered reaches
        // homeDevices.size, ends the load. For example, with 3 devices where 2 succeed and 1
        // fails, the third answer sees failed and calls showLoadingList, and found is discarded.
        var answered = 0
        var failed = false
        for (device in homeDevices) {
            useCase(device.devId).getUpgradeInfo(object : IThingDataCallback<List<UpgradeInfoBean>> {
                override fun onSuccess(result: List<UpgradeInfoBean>?) {
                    // A device appears only when UpgradeUtils.findFirstActive picks an entry from
                    // its upgrade info, and only that one entry is kept.
                    UpgradeUtils.findFirstActive(result.orEmpty())?.let { found.add(toBean(device.devId, it)) }
                    done()
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    failed = true
                    done()
                }

                private fun done() {
                    if (++answered < homeDevices.size || destroyed) return
                    if (failed) view.showLoadingList() else showLoaded(found)
                }
            })
        }
    }

    /**
     * When the repository has no record of the device, its name is empty and it counts as offline,
     * so it cannot upgrade.
     */
    private fun toBean(devId: String, info: UpgradeInfoBean): UpgradeDevUIBean {
        val device = OtaDeviceRepository.getDevice(devId)
        return UpgradeDevUIBean(devId, info.upgradeStatus).apply {
            devName = device?.name ?: ""
            devIcon = device?.iconUrl
            productId = device?.productId
            gwName = device?.parentDevId?.let { OtaDeviceRepository.getDevice(it)?.name }
            firmwareType = info.type
            // Has the form "V1.0.0 → V1.1.0"; upgradeDevice later takes the text after "→ V",
            // giving "1.1.0", for the batch sheet.
            otaVersionInfo = "V${info.currentVersion} → V${info.version}"
            upgradeDesc = info.desc ?: ""
            val online = device?.isOnline ?: false
            // A null canUpgrade from the cloud does not block the upgrade; only an explicit false
            // or being offline does.
            canUpgrade = online && info.canUpgrade != false
            isSupportUpdate = online
            // The offline tip wins over the cloud's remind text.
            warningRemind = when {
                !online -> activity.getString(R.string.upgrade_ota_wifi_offline_tips)
                info.canUpgrade == false -> info.remind ?: ""
                else -> ""
            }
            notSupportedError = if (online) null else "5020"
            // Preselected only when it passes the same test getUpgradableCount and the batch
            // filters use: it can upgrade and its status is 1.
            isSelect = if (canUpgrade && otaStatus == 1) 1 else 0
        }
    }

    /**
     * Replaces the whole list, clears the view's selection, and then runs a deferred upgradeDevice
     * once. pendingDevId is cleared first, so that call cannot defer the same device again.
     */
    private fun showLoaded(found: List<UpgradeDevUIBean>) {
        devices.clear()
        devices.addAll(found)
        loaded = true
        view.clearSelection()
        if (found.isEmpty()) view.refreshList() else view.showDeviceList(ArrayList(devices))
        pendingDevId?.let {
            pendingDevId = null
            upgradeDevice(it)
        }
    }

    /** Offers the devices of the same product together when there are several; else upgrades this one. */
    fun upgradeDevice(devId: String) {
        // Only the latest request made before loading is kept.
        if (!loaded) {
            pendingDevId = devId
            return
        }
        val device = devices.firstOrNull { it.devId == devId } ?: return
        // Other devices of the same product only join the sheet if they can upgrade now. For
        // example, three upgradable devices of product P open a sheet of 3, and offered remembers
        // them for onBottomSheetConfirm. A lone device is upgraded directly, without the filter.
        val batch = devices.filter { it.productId == device.productId && it.canUpgrade && it.otaStatus == 1 }
        if (batch.size > 1) {
            offered = batch.map { it.devId }
            view.showBatchList(batch.map { BatchOtaListUIBean(it.devId, it.devName, it.otaVersionInfo.substringAfter("→ V")) })
        } else {
            batchUpgrade(listOf(devId))
        }
    }

    /** The devices given, or (null) every device that can upgrade now. */
    fun batchUpgrade(devIdList: List<String>?) {
        // Ids not in the list are skipped below.
        val ids = devIdList ?: devices.filter { it.canUpgrade && it.otaStatus == 1 }.map { it.devId }
        for (id in ids) {
            val bean = devices.firstOrNull { it.devId == id } ?: continue
            // The listener is attached before startUpgrade, so status reports during the upgrade
            // are caught.
            follow(id)
            useCase(id).startUpgrade(object : IResultCallback {
                override fun onSuccess() {
                    // startUpgrade's answer only sets status 100 or 4. On an error the error text
                    // is also kept as the bean's warning. Neither removes the device; only status
                    // 3 does.
                    updateOtaStatus(DevOtaStatusUIBean(id, 100, bean.firmwareType, 0))
                }

                override fun onError(code: String?, error: String?) {
                    bean.warningRemind = error ?: ""
                    updateOtaStatus(DevOtaStatusUIBean(id, 4, bean.firmwareType, 0))
                }
            })
        }
    }

    private fun follow(devId: String) {
        following.add(devId)
        useCase(devId).setStatusListener { status, code, _, _ ->
            if (destroyed) return@setStatusListener
            // The type is -1 when the device has already left the list.
            val type = devices.firstOrNull { it.devId == devId }?.firmwareType ?: -1
            when (status) {
                IOtaStatusListener.UPDATING -> updateOtaStatus(DevOtaStatusUIBean(devId, 2, type, code))
                // This goes to the view directly, not through updateOtaStatus, so the list is not
                // changed by it.
                IOtaStatusListener.NO_NEW_VERSION -> view.showStatus(DevOtaStatusUIBean(devId, 3, type, 100))
                else -> updateOtaStatus(DevOtaStatusUIBean(devId, 4, type, 0))
            }
        }
    }

    /** The sheet's devices, not the home's other upgradable ones. */
    fun onBottomSheetConfirm() {
        batchUpgrade(offered)
    }

    /**
     * Statuses for devices no longer listed are ignored. isSelect survives, at least 1, only while
     * the device can upgrade and its status is 1; for example, status 2 resets it to 0.
     */
    fun updateOtaStatus(status: DevOtaStatusUIBean) {
        val bean = devices.firstOrNull { it.devId == status.devId } ?: return
        if (status.status == 3) {
            devices.remove(bean)
        } else {
            bean.otaStatus = status.status
            bean.isSelect = if (bean.canUpgrade && status.status == 1) bean.isSelect.coerceAtLeast(1) else 0
        }
        // The view is told the list is empty before it gets the progress with an empty copy.
        if (devices.isEmpty()) view.refreshList()
        view.showUpgradeProgress(status, ArrayList(devices))
    }

    fun getUpgradableCount(): Int = devices.count { it.canUpgrade && it.otaStatus == 1 }

    /** Opens the device's own firmware page, from this list. */
    fun onDeviceClick(devId: String) {
        val intent = Intent(activity, FirmwareUpgradeDetailsActivity::class.java)
            .putExtra("devId", devId)
            .putExtra("from_dev_list", true)
        // REQUEST_DETAILS lets onActivityResult recognise the return from this page.
        activity.startActivityForResult(intent, REQUEST_DETAILS)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result from the details page reloads the list, whatever resultCode is.
        if (requestCode == REQUEST_DETAILS) loadDeviceList()
    }

    fun onBackPressed(isShowBatchOta: Boolean) {
        view.dismissLoading()
    }

    fun destroy() {
        // The flag is set before the listeners are detached, so any callback that still runs stops
        // at its check.
        destroyed = true
        for (id in following) useCase(id).setStatusListener(null)
        following.clear()
    }

    companion object {
        const val REQUEST_DETAILS = 1003
    }
}
