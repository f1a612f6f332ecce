/*
 * Handles a tap on one home-list item, whose id arrives in the message bundle under EXTRA_ID, by
 * looking the item up in the device data API and routing by its type. A group opens its panel,
 * unless it is empty and the user is an admin who can use relations, in which case a confirm
 * dialog is shown instead. A Bluetooth-type device opens its panel only after Bluetooth and
 * location permissions are held or the permission UI finishes. A Wi-Fi or Matter device needs the
 * nearby Wi-Fi permission first, and other devices open at once. Items that are neither a group
 * nor a device either open a mini app or trigger a data refresh. Each service is resolved lazily
 * on first use and then cached, and the permission callback registered during a click is removed
 * in onDestroy.
 */
package com.calverex.smart.device.list.block

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppService
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.proxy.api.AbsHomeProxyService
import com.calverex.smart.home.proxy.api.PermissionResultCallback
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock
import com.calverex.smart.panel.custom.service.api.AbsCustomPanelService
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import kotlin.jvm.internal.Ref
import unnamed.ConfirmDialogListener
import unnamed.EventTracker
import unnamed.PermissionRequester
import unnamed.logInfo

/**
 * Passes the lifecycle owner and the block key "home_device_click" to the observable base block.
 */
class DeviceClickBlock(lifecycleOwner: LifecycleOwner) : ObservableBaseLogicBlock<Any>(
    lifecycleOwner, "home_device_click"
) {

    // Counts clicks on items that are neither groups nor devices; every third one refreshes the data
    private var clickCounter: Int = 0

    /**
     * Because lazy runs this block once, the custom panel service's first-click handler is
     * inserted into the panel caller only on first use. A null result is cached too, so a service
     * that is missing at first use is never looked up again.
     */
    private val panelCallerLazy = lazy {
        val absPanelCallerService = serviceOf(AbsPanelCallerService::class)
        if (absPanelCallerService != null) {
            val absCustomPanelService = serviceOf(AbsCustomPanelService::class)
            if (absCustomPanelService != null) {
                absPanelCallerService.insertFirstClickDeal(true, absCustomPanelService.getFirstClickDeal())
            }
            return@lazy absPanelCallerService
        }
        null
    }

    private val homeCommonLazy = lazy { serviceOf(AbsHomeCommonLogicService::class) }

    /**
     * Yields null if either the device list service or its config is absent; isAdmin and
     * canUseRelation then both report false.
     */
    private val relationManagerLazy = lazy {
        val absDeviceListService = serviceOf(AbsDeviceListService::class)
        if (absDeviceListService != null) {
            val deviceListConfig = absDeviceListService.getDeviceListConfig()
            if (deviceListConfig != null) {
                return@lazy deviceListConfig.relationManager
            }
        }
        null
    }

    private val dataApiLazy = lazy {
        (serviceOf(AbsDeviceDataService::class))?.getDataApi()
    }

    /**
     * Acts only on request code 115, the code passed to both permission requests in run, and only
     * when results are non-empty. It forwards that code in a bundle to the home common service's
     * "ble_and_location_permission_result" block.
     */
    private val permissionCallback = object : PermissionResultCallback {
        override fun onRequestPermissionsResult(
            activity: FragmentActivity,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            logInfo("HomeDeviceClickBlock => onRequestPermissionsResult$requestCode,${grantResults.isNotEmpty()}")
            if (grantResults.isNotEmpty() && requestCode == 115) {
                val message = Bundle().apply {
                    putInt("requestCode", requestCode)
                }
                peekHomeCommonService()?.executeBlock("ble_and_location_permission_result", message)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters the same object instance that run registers for Bluetooth-type devices.
        serviceOf(AbsHomeProxyService::class)?.unregisterPermissionCallback(permissionCallback)
    }

    override fun run(message: Bundle?) {
        // Without an activity or an id, the click is dropped silently.
        val activity = getDeviceListConfig()?.deviceListController?.activity ?: return
        val id = message?.getString(EXTRA_ID) ?: return
        logInfo("HomeDeviceClickBlock => handle item click:$id")
        // The result may be a group, a device, or anything else, including null; the branches
        // below follow that order.
        val data = getDataApi()?.getBean(id)
        if (data is GroupBean) {
            dispatchDataChange(data)
            val deviceList: List<DeviceBean>? =
                (getDeviceListConfig()?.deviceCoreProxy)?.getGroupDeviceList(data.id)?.filterIsInstance<DeviceBean>()
            // A group counts as empty if its device list can't be fetched, if it is shared and
            // reports zero devices, or if it is not shared and has no DeviceBean entries. For
            // example, a non-shared group whose list holds two non-DeviceBean entries filters to
            // empty. For a non-admin, the code falls through and opens the panel anyway.
            if (deviceList == null || (data.isShare() && data.deviceNum == 0) || (!data.isShare() && deviceList.isEmpty())) {
                if (isAdmin() && canUseRelation()) {
                    FamilyDialogUtils.showConfirmDialog(
                        activity, getResString(R.string.x0), "",
                        getResString(R.string.Y1), ConfirmDialogListener()
                    )
                    return
                }
            }
            val absPanelCallerService = getPanelCallerService()
            absPanelCallerService?.goPanel(activity, data, isAdmin())
            return
        }

        // The flag is shared by every path in this click, so onAgree followed by onDismiss still
        // opens the panel once.
        val ref = Ref.BooleanRef()

        // Opens the device panel at most once for this click
        val openPanelOnce = {
            if (!ref.element) {
                ref.element = true
                val absPanelCallerService = getPanelCallerService()
                if (absPanelCallerService != null) {
                    // The cast holds because openPanelOnce is only called inside the DeviceBean
                    // branch.
                    absPanelCallerService.goPanel(activity, data as DeviceBean)
                }
                Unit
            }
        }
        if (data is DeviceBean) {
            dispatchDataChange(data)
            // Bluetooth-type devices are tracked by id, and the result callback is registered
            // before any permission request can complete.
            if (data.isBleMesh() || data.isSingleBle || data.isBeacon || data.isBluetooth) {
                EventTracker.getInstance().track(id)
                serviceOf(AbsHomeProxyService::class)?.registerPermissionCallback(permissionCallback)
                // Both permissions must already be held to skip the request UI.
                if (PermissionRequester.hasBluetoothPermissions(activity) && PermissionRequester.hasLocationPermission(activity)) {
                    openPanelOnce()
                } else {
                    PermissionRequester.requestLocationAndBluetooth(
                        activity, null, false, 115, object :
                            PermissionUIDismissListener {
                            override fun onAgree() {
                                PermissionRequester.currentRequest?.get()?.dismiss()
                                openPanelOnce()
                            }

                            // Cancelling only dismisses the current request, so the panel stays
                            // closed.
                            override fun onCancel() {
                                PermissionRequester.currentRequest?.get()?.dismiss()
                            }

                            override fun onDismiss() {
                                // Dismissal also opens the panel; the once-guard absorbs a second
                                // call after onAgree.
                                openPanelOnce()
                            }
                        }, null)
                }
            } else if ((data.productBean?.hasWifi() == true) || data.isMatter) {
                // Wi-Fi and Matter devices need only the nearby Wi-Fi permission; if it is
                // missing, requestBluetooth is called with the same code 115.
                if (PermissionRequester.hasNearbyWifiPermission(activity)) {
                    openPanelOnce()
                } else {
                    PermissionRequester.requestBluetooth(
                        activity, null, false, 115,
                            object : PermissionUIDismissListener {
                                override fun onAgree() {
                                    PermissionRequester.currentRequest?.get()?.dismiss()
                                    openPanelOnce()
                                }

                                override fun onCancel() {
                                    PermissionRequester.currentRequest?.get()?.dismiss()
                                }

                                override fun onDismiss() {
                                    openPanelOnce()
                                }
                            }, null)
                }
            } else {
                openPanelOnce()
            }
        } else {
            // Falls back to the UI container map, keyed by the same id, for items the data API
            // didn't resolve as a group or device.
            val data: HomeItemUIBean? = getDataApi()?.getUIDataContainer()?.map?.get(id)
            if (data?.isGHADev == true) {
                logInfo("openMiniAppWithAnimationType:devid:${id}")
                // The device id is appended to the mini app path, and 1 is passed as the animation
                // type.
                serviceOf(AbsMiniAppService::class)?.openMiniAppWithAnimationType(
                    activity,
                    "miniApp?uniqueCode=entrymfvzeyfwa7x8t&googleDeviceId=${id}",
                    1,
                    ""
                )
            } else {
                // The counter is checked before it is incremented, so clicks 1, 4 and 7 (counter
                // 0, 3 and 6) refresh, while clicks 2 and 3 do not.
                if (clickCounter % 3 == 0) {
                    (serviceOf(AbsDeviceDataService::class))?.getDataApi()?.refresh()
                }
                clickCounter++
            }
        }
    }

    /**
     * Provides the activity for each click and the core proxy for a group's device list.
     */
    private val deviceListConfigLazy = lazy { (serviceOf(AbsDeviceListService::class))?.getDeviceListConfig() }

    private fun getDataApi(): IDeviceDataApi? = dataApiLazy.value

    private fun getPanelCallerService(): AbsPanelCallerService? = panelCallerLazy.value
    private fun isAdmin(): Boolean = getRelationManager()?.isAdmin() ?: false

    private fun getDeviceListConfig() = deviceListConfigLazy.value

    private fun getRelationManager(): IRelationManager? = relationManagerLazy.value

    private fun peekHomeCommonService() = homeCommonLazy.value

    private fun canUseRelation(): Boolean = getRelationManager()?.canUseRelation() ?: false

    companion object {
        /**
         * The bundle key under which callers put the tapped item's id.
         */
        const val EXTRA_ID: String = "id"
    }
}
