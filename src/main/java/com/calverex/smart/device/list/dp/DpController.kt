/*
 * Handles taps on home-page device and group cards: switch taps, single data-point taps and the
 * all-functions entry. Switch and boolean taps become a dps string built by the device's
 * data-point parser, which is sent right away through publishDeviceDps for device ids or
 * publishGroupDps for group ids. Other taps build DpPager items, open one dialog through the
 * configured dialog maker, and then post a DpAddedService notification listing standard codes.
 * Services are looked up lazily, and the activity is read from the list config, so UI steps do
 * nothing when it is missing. While a dialog is held, further dialog requests are ignored until
 * clearDialog resets the field.
 */
package com.calverex.smart.device.list.dp

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IDpController
import com.calverex.smart.dp.parser.api.IBoolDp
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.enums.DPEventSrcEnum
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

import unnamed.ClientConstants
import unnamed.ConfirmDialogListener
import unnamed.DeviceIdUtils
import unnamed.DpCodeValidator
import unnamed.DpDialog
import unnamed.DpDialogAction
import unnamed.DpDialogCallback
import unnamed.DpItemFactory
import unnamed.DpOperationTracker
import unnamed.DpPager
import unnamed.ErrorMessageUtils
import unnamed.DeviceCardEventTracker
import unnamed.GroupDissolvedEvent
import unnamed.EnvConfig
import unnamed.PerfTracer
import unnamed.Router
import unnamed.StandardCodeUtils
import unnamed.ToastUtil
import unnamed.logInfo
import unnamed.stripDeviceOrGroupPrefix

class DpController : SimpleLifecycleWrapper(), IDpController {

    /**
     * Resolved on first read through the dataApi getter; stays null if the data service or its API
     * is not available.
     */
    private val dataApiLazy = lazy {
        serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()
    }

    private val deviceServiceLazy = lazy {
        serviceOf<AbsDeviceService>()
    }

    private val listConfigLazy = lazy {
        serviceOf<AbsDeviceListService>()?.getDeviceListConfig()
    }

    /**
     * Guard for showDpDialog: while non-null, no second dialog is created.
     */
    private var dialog: Dialog? = null

    /**
     * Forces the switch on, whatever its current status.
     */
    @Suppress("DEPRECATION")
    override fun onSwitchOpenClicked(homeItemUIBean: HomeItemUIBean) {
        logInfo("DpController => on switch open clicked:${homeItemUIBean.id}")
        toggleSwitch(homeItemUIBean, true)
    }

    /**
     * Forces the switch off, whatever its current status.
     */
    @Suppress("DEPRECATION")
    override fun onSwitchClosedClicked(homeItemUIBean: HomeItemUIBean) {
        logInfo("DpController => on switch closed clicked:${homeItemUIBean.id}")
        toggleSwitch(homeItemUIBean, false)
    }

    /**
     * Passing null makes toggleSwitch flip the parser's current switch status.
     */
    @Suppress("DEPRECATION")
    override fun onSwitchClicked(homeItemUIBean: HomeItemUIBean) {
        logInfo("DpController => on switch clicked:${homeItemUIBean.id}")
        toggleSwitch(homeItemUIBean, null)
    }

    override fun onGetAllFunctionClicked(homeItemUIBean: HomeItemUIBean) {
        // One pager is added for each of the card's data-point beans that has a matching parser.
        // The index keeps the bean's position in deviceUiBeanList, so for ids 1, 2 and 3 with
        // parsers only for 1 and 3, the pagers get indexes 0 and 2.
        val dpPagerList = mutableListOf<DpPager>()

        val deviceId = homeItemUIBean.id
        // The card id carries a device or group prefix; the parser lookup needs the bare id.
        val dpParser = serviceOf<AbsDeviceService>()?.getDeviceDpParser(stripDeviceOrGroupPrefix(deviceId))
        dpParser?.let { parser ->
            val dpMap = parser.getDpParsers()
                .associateBy { it.dpId }

            homeItemUIBean.deviceUiBeanList.forEachIndexed { index, uiBean ->
                dpMap[uiBean.id]?.let { dpParser ->
                    dpPagerList.add(
                        DpItemFactory.create(
                            uiBean = homeItemUIBean,
                            dpParser = dpParser,
                            clientDpUiBean = uiBean,
                            index = index
                        )
                    )
                }
            }
        }

        // Runs even when no parser was found, so an empty list reaches the dialog maker and the
        // report.
        showDpAndReport(homeItemUIBean, dpPagerList)
    }

    override fun onDpClicked(homeItemUIBean: HomeItemUIBean, dp: ClientDpUiBean) {
        val dpPagerList = mutableListOf<DpPager>()

        val deviceId = homeItemUIBean.id
        val dpParser = serviceOf<AbsDeviceService>()?.getDeviceDpParser(stripDeviceOrGroupPrefix(deviceId))
        // Only the first parser whose dpId equals the tapped bean's id is used.
        val dpParse = dpParser?.getDpParsers()?.firstOrNull { it.dpId == dp.id }

        // Without a matching parser nothing is shown, sent or reported.
        if (dpParse == null) return
        //1.判断是否是开关，是directly send
        //2.判断是否是dp点击case，then go to dialog
        when (dpParse) {
            is IBoolDp -> {
                // The tip is chosen from the value read before the toggle: when isOn is true,
                // dp_on_tip is shown while the sent dps carry false.
                val isOn = dpParse.value
                activity?.let {
                    ToastUtil.show(
                        it,
                        if (isOn) {
                            it.getString(R.string.dp_on_tip)
                        } else {
                            it.getString(R.string.dp_off_tip)
                        }
                    )
                }
                (clientDpOperate(homeItemUIBean.id, dpParse.getDps(!isOn)))
                return
            }

            else -> {
                // Non-boolean points get a single pager at index 0.
                dpPagerList.add(
                    DpItemFactory.create(
                        uiBean = homeItemUIBean,
                        dpParser = dpParse,
                        clientDpUiBean = dp,
                        index = 0
                    )
                )
            }
        }



        showDpAndReport(homeItemUIBean, dpPagerList)
    }

    /**
     * Only drops the reference so the next showDpDialog call can open a dialog; it does not
     * dismiss anything.
     */
    fun clearDialog() {
        dialog = null
    }

    /**
     * Non-admins get only a toast. Admins who are also family owners get a single-button dialog.
     * Other admins get a plain confirm dialog for shared groups, or a dissolve-or-edit choice for
     * their own groups.
     */
    private fun showGroupDialog(group: GroupBean, msg: String) {
        val activityV = activity ?: return

        if (!isAdmin()) {
            ToastUtil.show(activityV, activityV.getString(R.string.group_no_device_tip))
            return
        }

        // After the return above, isAdmin() is already true here, so the branch is decided by
        // isFamilyOwner().
        if (isAdmin() && isFamilyOwner()) {
            FamilyDialogUtils.showSingleButtonDialog(
                activityV,
                msg,
                "",
                activityV.resources.getString(com.calverex.smart.uispecs.R.string.dialog_confirm),
                ConfirmDialogListener()
            )
        } else {
            if (group.isShare) {
                FamilyDialogUtils.showConfirmDialog(activityV, msg, "", ConfirmDialogListener())
            } else {
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    activityV,
                    "",
                    msg,
                    activityV.getString(R.string.group_dissolve),
                    activityV.getString(
                        R.string.group_edit
                    ),
                    true,
                    object : BooleanConfirmAndCancelListener {
                        override fun onConfirm(dialog: Any): Boolean {
                            showDissolveGroupDialog(group.id)
                            return true
                        }

                        override fun onCancel(dialog: Any): Boolean {
                            // The cancel button, labelled as edit, routes to the group screen with
                            // the group id under extra_group_id.
                            Router.open(
                                Router
                                    .build(activityV, "group")
                                    .putExtras(
                                        Bundle().apply {
                                            putLong("extra_group_id", group.id)
                                        }
                                    )
                            )
                            return true
                        }
                    }
                )
            }
        }
    }

    private fun showDissolveGroupDialog(groupId: Long) {
        val activity = activity ?: return
        FamilyDialogUtils.showConfirmDialog(
            activity,
            activity.getString(R.string.group_dissolve_title),
            activity.getString(R.string.group_dissolve_content), object :
                ConfirmDialogListener() {
                override fun onConfirmClick() {
                    // The event is posted before dismissGroup is requested, so listeners receive
                    // it whether or not the request later succeeds. If the core proxy or the group
                    // is missing, the event is the only effect.
                    ThingSdk.getEventBus().post(GroupDissolvedEvent(groupId))
                    listConfigOf?.deviceCoreProxy?.getThingGroup(groupId)
                        ?.dismissGroup(
                            object : IResultCallback {
                                override fun onError(errorCode: String, error: String) {
                                    ErrorMessageUtils.showError(
                                        activity,
                                        errorCode,
                                        error
                                    )
                                }

                                override fun onSuccess() {
                                    ToastUtil.show(
                                        activity,
                                        activity.getString(R.string.group_dissolve_success)
                                    )
                                    // The device service is told about the dissolved group only
                                    // after the server reports success.
                                    deviceServiceOf?.onGroupDissolved(groupId)
                                }
                            })
                }
            })
    }

    /**
     * A missing config or relation manager counts as not owner.
     */
    private fun isFamilyOwner(): Boolean {
        return listConfigOf?.relationManager?.isOwner() ?: false
    }

    /**
     * A missing config or relation manager counts as not admin, which makes showGroupDialog fall
     * back to the toast.
     */
    private fun isAdmin(): Boolean {
        return listConfigOf?.relationManager?.isAdmin() ?: false
    }

    private val dataApi: IDeviceDataApi?
        get() = dataApiLazy.value

    private val listConfigOf: DeviceListConfig?
        get() = listConfigLazy.value

    private val deviceServiceOf: AbsDeviceService?
        get() = deviceServiceLazy.value

    /**
     * Collects one code per parser from both the main and the extra parser lists, then posts them
     * together with the card id, the bare id and bizType. With no parser found, nothing is posted.
     */
    private fun notifyDpAdded(deviceId: String, bizType: String) {
        val bizId = stripDeviceOrGroupPrefix(deviceId)
        val deviceDpParser = serviceOf<AbsDeviceService>()?.getDeviceDpParser(bizId) ?: return
        val codeList = ArrayList<String>()
        codeList.addAll(
            deviceDpParser.getDpParsers().mapNotNull {
                // The schema code is used only when there is no standard code and the validator
                // accepts the schema code. In every other case the standard code is taken, and
                // mapNotNull drops it when it is null.
                if (StandardCodeUtils.isEmpty(it.getStandardSchema()?.standardCode) && DpCodeValidator.isStandardCode(it.schema.code)) {
                    it.schema.code
                } else {
                    it.getStandardSchema()?.standardCode
                }
            }
        )
        codeList.addAll(
            deviceDpParser.getExtraDpParsers().mapNotNull {
                if (StandardCodeUtils.isEmpty(it.getStandardSchema()?.standardCode) && DpCodeValidator.isStandardCode(it.schema.code)) {
                    it.schema.code
                } else {
                    it.getStandardSchema()?.standardCode
                }
            }
        )

        serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()?.notifyService(
            "DpAddedService",
            Bundle().apply {
                putString("id", deviceId)
                putString("bizId", bizId)
                putString("bizType", bizType)
                // The list is copied into a new ArrayList before it is put in the bundle.
                putStringArrayList("codes", ArrayList(codeList))
            }
        )
    }

    /**
     * Records the quick-dp action, then dispatches by id kind, testing device ids before group
     * ids. It returns true whenever the id is recognised, even if the send is later skipped
     * (offline device, missing group). It returns false only for unrecognised ids.
     */
    fun clientDpOperate(uiId: String, dps: String): Boolean {
        L.i("DpController", "clientDpOperate:$dps")
        DeviceCardEventTracker
            .getInstance()
            .markAction(
                uiId,
                "clickQuickDp",
                dps
            )
        return if (DeviceIdUtils.isDeviceId(uiId)) {
            handleDpOperateResult(uiId, dps)
            true
        } else if (DeviceIdUtils.isGroupId(uiId)) {
            groupDpOperate(uiId, dps)
            true
        } else {
            L.e("DpController", "unknown operate uiId, $uiId")
            false
        }
    }

    private fun showDpDialog(
        homeItemUIBean: HomeItemUIBean,
        dpPagerList: List<DpPager>,
        deviceId: String?
    ) {
        // A dialog already held blocks new ones; the dps are still reported by showDpAndReport.
        if (dialog != null) return
        // The callback exists before the dialog, and its action is attached only after the maker
        // returns a dialog.
        val callback = DpDialogCallback(homeItemUIBean, this, dpPagerList)

        try {
            val activity = activity ?: return
            // With no provider, no maker, or a null dialog from the maker, nothing is stored and
            // nothing is shown.
            listConfigOf?.dpControllerProvider?.getDpDialogMaker()
                ?.let { dialogMaker ->
                    dialogMaker.makeDialog(
                        activity,
                        homeItemUIBean,
                        dpPagerList,
                        callback
                    )
                        ?.also { dpDialog: DpDialog ->
                            dialog = dpDialog
                            // deviceId is null when the card is a group.
                            val dpOperationTracker = DpOperationTracker(
                                dataApi,
                                homeItemUIBean,
                                dpDialog,
                                dpPagerList,
                                deviceId
                            )
                            val dismissListener = DismissOnRemoveListener(
                                homeItemUIBean.id,
                                dpDialog
                            )
                            callback.setAction(
                                DpDialogAction(
                                    this,
                                    dpOperationTracker,
                                    dismissListener
                                )
                            )

                        }
                }
        } catch (e: Exception) {
            // Exceptions from building the dialog are printed and swallowed, so the tap simply has
            // no visible effect.
            e.printStackTrace()
        }
    }

    /**
     * Re-read from the list controller on every access, so it can become null between calls.
     */
    private val activity: FragmentActivity?
        get() {
            return listConfigOf?.deviceListController?.activity
        }

    /**
     * Publishes group dps only when the group is known to have devices; otherwise it shows the
     * group dialog with the no-device tip.
     */
    private fun groupDpOperate(uiId: String, dps: String) {
        val devId = DeviceIdUtils.getGroupId(uiId)
        val group = dataApi?.getGroupBean(devId)
        if (group == null) return
        // Shared groups trust deviceNum and publish without consulting the core proxy. A shared
        // group with deviceNum 0 falls through to the device-list check.
        if (group.isShare && group.deviceNum > 0) {
            deviceServiceOf?.publishGroupDps(
                group.id,
                dps,
                null
            )
            return
        }
        val deviceCoreProxy = listConfigOf?.deviceCoreProxy
        if (deviceCoreProxy == null) {
            // Without a core proxy, the device list cannot be checked, so the group is treated as
            // having no devices.
            showGroupDialog(group, getResString(R.string.group_no_device_tip))
            return
        }
        val deviceList = deviceCoreProxy.getGroupDeviceList(devId)
        if (deviceList == null || deviceList.isEmpty()) {
            showGroupDialog(group, getResString(R.string.group_no_device_tip))
        } else {
            deviceServiceOf?.publishGroupDps(
                group.id,
                dps,
                null
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun toggleSwitch(homeItemUIBean: HomeItemUIBean, needOpen: Boolean?) {
        // Paired with the closing trackEvent below; the early return on a missing switch point
        // skips the closing event.
        PerfTracer.trackEvent("edffd7f343789da1ff93a0e4277aacd8")
        val uiId = homeItemUIBean.id
        val deviceId = stripDeviceOrGroupPrefix(uiId)
        val dpParser = serviceOf<AbsDeviceService>()?.getDeviceDpParser(deviceId)
        if (dpParser != null) {
            // A missing switch data point ends the call without sending anything.
            val dps = dpParser.switchDp?.let {
                if (needOpen == null) {
                    // A switchStatus of 1 is treated as on and sends off. Any other status,
                    // including unknown values, sends on.
                    it.getSwitchDps(it.switchStatus != 1)
                } else {
                    it.getSwitchDps(needOpen)
                }
            } ?: return

            DeviceCardEventTracker.getInstance().markAction(uiId, "clickSwitch", dps)

            // The group test comes first here, so any id that is not a group id takes the device
            // path.
            if (DeviceIdUtils.isGroupId(uiId)) {
                groupDpOperate(uiId, dps)
            } else {
                handleDpOperateResult(uiId, dps)
            }
        }
        PerfTracer.trackEvent("4YxsLvpijz4jH03KzlWfg")
    }

    /**
     * Only the unreachable result reaches the user, as a toast. The -1 case for a missing device
     * bean is only logged.
     */
    private fun handleDpOperateResult(uiId: String, dps: String) {
        val resultCode = operateDevice(uiId, dps)
        // -2: the device cannot be reached
        if (-2 == resultCode) {
            activity?.let {
                ToastUtil.show(it, it.getString(R.string.device_offline_tip))
            }
        }
    }

    /**
     * Returns -1 when the device bean is unknown and -2 when an offline rule blocks the send. It
     * returns 0 once the publish has been handed off, without waiting for confirmation, since the
     * callback is null.
     */
    private fun operateDevice(uiId: String, dps: String): Int {
        val deviceId = DeviceIdUtils.getDeviceId(uiId)
        val deviceBean = dataApi?.getDeviceBean(deviceId) ?: kotlin.run {
            L.e("DpController", "requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...")
            return -1
        }

        val networkStatus = EnvConfig.ConnectionState.ONLINE == ClientConstants.getConnectionState()

        // Blocks only when the gateway type is not "v", the connection state is not ONLINE, and
        // the device runtimeEnv is "prod". For example, a "v" gateway device still publishes while
        // the app is offline.
        if (!TextUtils.equals("v", deviceBean.gwType) && !networkStatus && "prod" == deviceBean.runtimeEnv) {
            return -2
        }
        val device = ThingOSDevice.newDeviceInstance(deviceId)
        // The publish is recorded with the home event source before being sent. If no device
        // instance is created, the recording is skipped but the publish still happens.
        device?.recordPublishDpEvent(DPEventSrcEnum.DP_EVENT_SRC_HOME, dps)
        deviceServiceOf?.publishDeviceDps(
            deviceBean.devId,
            dps,
            null
        )
        return 0
    }

    /**
     * The report is sent even when showDpDialog declines to open a dialog. Device ids pass bizType
     * "6" and their bare device id; every other id passes "5" and a null deviceId.
     */
    private fun showDpAndReport(
        homeItemUIBean: HomeItemUIBean,
        dpPagerList: MutableList<DpPager>
    ) {
        if (DeviceIdUtils.isDeviceId(homeItemUIBean.id)) {
            showDpDialog(homeItemUIBean, dpPagerList, DeviceIdUtils.getDeviceId(homeItemUIBean.id))
            notifyDpAdded(homeItemUIBean.id, "6")
        } else {
            showDpDialog(homeItemUIBean, dpPagerList, null)
            notifyDpAdded(homeItemUIBean.id, "5")
        }
    }

    companion object
}
