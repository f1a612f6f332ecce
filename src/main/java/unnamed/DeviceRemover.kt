/*
 * Runs the user-facing flow for removing a smart device: it checks whether the device counts as
 * reachable, picks a dialog for shared or owned devices, and then removes the device from the
 * cloud, unbinds a received share, or factory-resets it. Construction fetches the device handle
 * and starts an asynchronous Bluetooth bond-state lookup, and the result lands in btDeviceBean.
 * removeDevice is the entry point. Its dialog listeners run removal through checkServiceStatus,
 * which may show a service-subscription prompt first. Cloud removal and factory reset end in the
 * same three-way branch: drop the Bluetooth bond found by the lookup, drop a bond found through
 * the device's own MAC, or report completion directly. Results go out through handlerCallback
 * message codes and the device service listener.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.ble.api.BluetoothBondStateBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.utils.ThingBleUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.device.device_remove.R
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback
import com.calverex.smart.device.remove.bean.CheckServiceStatusResult
import com.calverex.smart.device.remove.util.RemoveTipDialogUtil
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.outdoor.domain.api.AbsOutdoorDomainService
import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The init block runs as part of this primary constructor. With the four-argument constructor, the
 * device lookup and the Bluetooth query therefore start before loadingCallback and handlerCallback
 * are assigned.
 */
class DeviceRemover(private var context: Context, private var deviceId: String) {

    /**
     * Stays null with the two-argument constructor. Every use goes through ?., so loading and
     * result messages are then silently dropped.
     */
    private var loadingCallback: RemoveLoadingStatusCallback? = null
    private var handlerCallback: RemoveHandlerMessageCallback? = null
    private var device: IThingDevice?=null
    private var btDeviceBean: BluetoothBondStateBean? = null
    /**
     * Set just before a cloud removal or factory reset starts. removeBond then reports with the
     * capability seen at that moment and queries hasBleCapability(3) live only while this is still
     * null.
     */
    private var isBleBeforeRemoval: Boolean? = null
    /**
     * Resolved once at construction. When the service is not registered this is null, and
     * checkBtDeviceIsPair treats Bluetooth unlock support as false.
     */
    private val outdoorDeviceManagerUseCase: IOutdoorDeviceManagerUseCase? =
        (ServiceManager.getInstance().findServiceByName(AbsOutdoorDomainService::class.java.name) as AbsOutdoorDomainService?)?.K1()

    /**
     * This delegates to the primary constructor first, so init has already run when the callbacks
     * below are stored.
     */
    constructor(
        context: Context,
        deviceId: String,
        loadingCallback: RemoveLoadingStatusCallback,
        handlerCallback: RemoveHandlerMessageCallback
    ):this(context,deviceId){
        this.context=context
        this.deviceId=deviceId
        this.loadingCallback=loadingCallback
        this.handlerCallback=handlerCallback
    }

    /**
     * The device handle is fetched once here. If it is null, the later removeDevice and
     * resetFactory calls are skipped through ?. and none of their callbacks run.
     */
    init {
        device=DeviceSdkHelper.getDevice(deviceId)
        getDeviceBtMac()
    }

    /**
     * Returns true only when a cached bean exists and is marked shared. A missing bean counts as
     * not shared.
     */
    private fun getDeviceBeanIsShare(deviceId: String?): Boolean {
        val deviceBean =DeviceSdkHelper.getDeviceBean(deviceId)
        return deviceBean != null && deviceBean.isShare
    }

    private fun isTriDevice(deviceBean: DeviceBean?): Boolean {
        return if (deviceBean == null) {
            false
        } else {
            deviceBean.isTripartiteMatter
        }
    }

    /**
     * Shared devices never need unbonding. The schema comes from the bean's own map, or else from
     * the product schema. Having the "hid_bind" key is not enough: the phone must also report the
     * device MAC as bonded or bonding. An exception anywhere in the fallback chain is logged and
     * gives false.
     */
    private fun needRemoveBond(): Boolean {
        val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)
        if (deviceBean != null) {
            if (deviceBean.isShare) {
                return false
            }
            try {
                var schemaMap: Map<String, SchemaBean>? = deviceBean.schemaMap
                if (schemaMap == null) {
                    schemaMap = deviceBean.getProductBean().getSchemaInfo().getDpCodeSchemaMap()
                }
                if (schemaMap != null) {
                    val hidSchemeBean = schemaMap["hid_bind"]
                    if (hidSchemeBean != null) {
                        return checkDeviceIsBond(deviceBean.getMac())
                    }
                }
            } catch (e: Exception) {
                L.e("Device_remove", "isDeviceSupportUnbind:" + e.message)
            }

        }
        return false
    }

    /**
     * The message code depends only on the BLE capability flag passed in. handlerCallback receives
     * the code unchanged.
     */
    private fun notifyRemoveResult(isBle: Boolean) {
        if (isBle) {
            handlerCallback?.onMessage(1019)
        } else {
            handlerCallback?.onMessage(1013)
        }
    }

    /**
     * When no BLE plugin or operator is available, nothing runs, including the callbacks below. On
     * both success and error, the device service listener is told about the removal and
     * notifyRemoveResult follows; the error path first shows a choice dialog.
     */
    private fun removeBond(mac: String, bleName: String) {
        // For example, removeDeviceFromCloud stores true in isBleBeforeRemoval. This line then
        // uses true even if a live hasBleCapability(3) check would now give false.
        val isBle = isBleBeforeRemoval ?: hasBleCapability(3)

        val bluePlugin =DeviceSdkHelper.getBlePlugin()
        bluePlugin?.let { plugin ->
            plugin.getThingBleOperator()?.removeBond(ThingBleUtil.convertMac(mac), object : IResultCallback {
                @SuppressLint("StringFormatInvalid")
                override fun onError(errorCode: String, errorMsg: String) {
                    L.e("Device_remove", "removeBond fail, cause by errorCode: " + errorCode + "; errorCode: " + errorMsg)

                    ProgressDialogHelper.dismissProgress()
                    // The dialog text is formatted with bleName. Callers that only had the bean
                    // MAC pass "", so that part of the text is empty for them.
                    FamilyDialogUtils.n(
                        context,
                        context.getString(R.string.e),
                        context.getString(R.string.d, bleName),
                        context.getString(R.string.c),
                        context.getString(BaseR.string.s),
                        object : BooleanConfirmAndCancelListener {
                            override fun onConfirm(o: Any): Boolean {
                                // This is the standard Android settings action for the system
                                // Bluetooth screen. Removal is reported after it opens, the same
                                // as on cancel.
                                context.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                                val onDeviceServiceListener = DeviceSdkHelper.getDeviceServiceListener()
                                onDeviceServiceListener?.onDeviceRemoved(deviceId)
                                notifyRemoveResult(isBle)
                                return true
                            }

                            override fun onCancel(o: Any): Boolean {
                                val onDeviceServiceListener = DeviceSdkHelper.getDeviceServiceListener()
                                onDeviceServiceListener?.onDeviceRemoved(deviceId)
                                notifyRemoveResult(isBle)
                                return true
                            }
                        })
                }

                override fun onSuccess() {
                    ProgressDialogHelper.dismissProgress()
                    val onDeviceServiceListener = DeviceSdkHelper.getDeviceServiceListener()
                    onDeviceServiceListener?.onDeviceRemoved(deviceId)

                    notifyRemoveResult(isBle)
                }
            })
        }
    }

    /**
     * Returns without doing anything when no bond state was fetched or its MAC is null. The
     * progress shown here is dismissed by removeBond's callbacks.
     */
    private fun removeBluetoothBond() {
        val bluetoothBondStateBean: BluetoothBondStateBean = this.btDeviceBean ?: return
        bluetoothBondStateBean.mac?.let { mac ->
            ProgressDialogHelper.showProgress(context, null)
            removeBond(mac, bluetoothBondStateBean.bluetoothName)
        }
    }

    /**
     * Tripartite Matter devices get one item and other devices get two. Position 0 opens
     * showFactoryResetDialog when there is one item and showResetConfirmDialog when there are two;
     * position 1 runs resumeFactoryReset. For example, a non-Matter device where the user taps the
     * second entry goes straight to resumeFactoryReset.
     */
    private fun showBindingDialog(deviceBean: DeviceBean?) {
        val items: Array<String?>
        if (isTriDevice(deviceBean)) {
            items = arrayOf(context.getString(R.string.s))
        } else {
            items = arrayOf(context.getString(R.string.s), context.getString(R.string.t))
        }
        // The title and message are empty. Cancelling does nothing, so the flow simply ends.
        FamilyDialogUtils.d(context, "", "", items, context.getString(BaseR.string.s), object : FamilyDialogUtils.SingleChooseListener {
            override fun a(position: Int) {
                if (position == 0) {
                    if (items.size == 1) {
                        showFactoryResetDialog()
                    } else {
                        showResetConfirmDialog()
                    }
                } else {
                    resumeFactoryReset()
                }
            }

            override fun onCancelClick() {

            }
        })
    }

    /**
     * Reads the bean from DeviceCacheAccessor rather than DeviceSdkHelper. For tripartite devices
     * the description is empty and the tips use R.string.r; for all others both texts are
     * R.string.n.
     */
    private fun showFactoryResetDialog() {
        val deviceBean = DeviceCacheAccessor.getInstance().getDeviceCache().getDeviceBean(deviceId)
        val describe: String
        val tips: String
        if (isTriDevice(deviceBean)) {
            describe = ""
        } else {
            describe = context.getResources().getString(R.string.n)
        }
        if (isTriDevice(deviceBean)) {
            tips = context.getResources().getString(R.string.r)
        } else {
            tips = context.getResources().getString(R.string.n)
        }
        // context must be an Activity here, because the cast throws otherwise. Confirming goes
        // through checkServiceStatus, which may prompt first, and then the cloud removal is
        // tracked and started.
        FamilyDialogUtils.l(context as Activity, tips, describe, object : FamilyDialogUtils.ConfirmAndCancelListener {
            override fun onCancelClick() {

            }

            override fun onConfirmClick() {
                checkServiceStatus(Runnable {
                    RemoveTracker.track(deviceId, "removeCompletely")
                    removeDeviceFromCloud()
                })
            }
        })
    }

    /**
     * Same confirm path as showFactoryResetDialog, differing only in the texts and the tracking
     * tag passed to RemoveTracker.
     */
    private fun showResetConfirmDialog() {
        FamilyDialogUtils.l(
            context as Activity, context.resources.getString(R.string.r), context.resources.getString(R.string.g),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {

                }

                override fun onConfirmClick() {
                    checkServiceStatus(Runnable {
                        RemoveTracker.track(deviceId, "thing_14vvby6hqfcv401nctnpim96t2jjdrl9")
                        removeDeviceFromCloud()
                    })
                }
            })
    }

    /**
     * Reached only for shared devices. Confirming unbinds the received share instead of removing
     * the device from the cloud.
     */
    private fun showUnbindDialog() {
        FamilyDialogUtils.l(context,
            context.getString(BaseR.string.o3),
            context.getString(BaseR.string.M),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
            override fun onCancelClick() {

            }

            override fun onConfirmClick() {
                removeSharedDevice()
            }
        })
    }

    /**
     * removeDevice passes false when the Bluetooth-pair check fails and true when the HID check
     * fails, and the message text is chosen from that.
     */
    private fun showNotOnlineTip(isBle: Boolean) {
        if (!isBle) {
            FamilyDialogUtils.k(
                context, context.resources.getString(BaseR.string.o3),
                context.resources.getString(R.string.p)
            )
        } else {
            FamilyDialogUtils.k(
                context, context.resources.getString(BaseR.string.o3),
                context.resources.getString(R.string.k)
            )
        }
    }

    /**
     * Tracking and the event-bus post happen before the cloud call, so they occur whether or not
     * removal succeeds.
     */
    private fun removeDeviceFromCloud() {
        RemoveTracker.trackResult(deviceId, "0")
        ThingSmartSdk.getEventBus().post(DeviceRemovedEvent())
        loadingCallback?.showLoading()

        // The capability and the bond need are read before the cloud call is made. The success
        // callback uses these captured values instead of querying again.
        val isBle = hasBleCapability(3)
        isBleBeforeRemoval = isBle
        val needRemoveBond = needRemoveBond()

        val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)
        // Falls back to an empty MAC when the bean is missing. removeBond still receives that
        // value if needRemoveBond was true.
        val mac: String = deviceBean?.mac ?: ""

        device?.removeDevice(object : IResultCallback {
            override fun onError(code: String, error: String) {
                L.e("Device_remove", "removeDevice fail, cause by errorCode: " + code + "; errorCode: " + error)
                loadingCallback?.hideLoading()
                val networkErrorHandler = DeviceSdkHelper.getNetworkErrorHandler()
                // The error code is passed along with a localized prefix that has the code
                // appended, for example the R.string.i text followed by " 1001".
                networkErrorHandler?.M1(context, code, context.getString(R.string.i) + " " + code)
            }

            override fun onSuccess() {
                loadingCallback?.hideLoading()
                // The toast is posted through MainThreadRunner, because this callback's thread is
                // not assumed.
                MainThreadRunner.post { ToastUtil.showToast(context, context.getString(R.string.h)) }
                // Branch order matters: a fetched bond state wins, then the hid_bind bond through
                // the bean MAC with an empty name, then direct completion. In both bond branches,
                // 1020 is sent right away, while the unbond outcome arrives later through
                // notifyRemoveResult.
                if (btDeviceBean != null) {
                    removeBluetoothBond()
                    handlerCallback?.onMessage(1020)
                } else if (needRemoveBond) {
                    removeBond(mac, "")
                    handlerCallback?.onMessage(1020)
                } else {
                    val onDeviceServiceListener = DeviceSdkHelper.getDeviceServiceListener()
                    onDeviceServiceListener?.onDeviceRemoved(deviceId)

                    notifyRemoveResult(isBle)
                }
            }
        })
    }

    /**
     * No loading indicator is used, and the event is posted before the call. Success always sends
     * 1013, whatever the device's BLE capability. Without a share plugin nothing happens.
     */
    private fun removeSharedDevice() {
        ThingSmartSdk.getEventBus().post(DeviceRemovedEvent())
        val devSharePlugin = DeviceSdkHelper.getDeviceSharePlugin()
        devSharePlugin?.let { plugin ->
            plugin.getShareInstance().removeReceivedDevShare(deviceId, object : IResultCallback {
                override fun onError(errorCode: String, errorMsg: String) {
                    L.e("Device_remove", "removeReceivedDevShare fail, cause by errorCode: " + errorCode + "; errorCode: " + errorMsg)
                    ErrorMessageUtils.showError(
                        context,
                        errorCode,
                        context.getString(R.string.i) + " " + errorMsg
                    )
                }

                override fun onSuccess() {
                    val onDeviceServiceListener = DeviceSdkHelper.getDeviceServiceListener()
                    onDeviceServiceListener?.onDeviceRemoved(deviceId)

                    handlerCallback?.onMessage(1013)
                }
            })
        }
    }

    /**
     * Returns true only when the boolean resource R.bool.a is true, the outdoor use case reports
     * Bluetooth unlock support, and ReportDataChecker finds report data for this device. In every
     * other case it returns false.
     */
    private fun checkBtDeviceIsPair(): Boolean {
        val isOutdoor = context.resources.getBoolean(R.bool.a)
        L.i("Device_remove", "checkBtDeviceIsPair isOutdoor=$isOutdoor")
        var isBtReportDataSupport = false
        if (isOutdoor) {
            val btUnlockSupport = outdoorDeviceManagerUseCase?.isBtUnlockSupported() ?: false
            val reportDataIsExit = ReportDataChecker.hasReportData(context, deviceId)
            if (btUnlockSupport && reportDataIsExit) {
                isBtReportDataSupport = true
            }
        }
        return isBtReportDataSupport
    }

    /**
     * The MAC is converted with ThingBleUtil before the bond-state query. Without a BLE plugin the
     * result is false.
     */
    private fun checkDeviceIsBond(devMac: String?): Boolean {
        val mac = ThingBleUtil.convertMac(devMac)
        val blePlugin = DeviceSdkHelper.getBlePlugin()
        return if (blePlugin != null) {
            // 12 = bonded, 11 = bonding
            val isBond = blePlugin.getThingBleOperator().getBondState(mac) == 12 || blePlugin.getThingBleOperator().getBondState(mac) == 11

            isBond
        } else false
    }

    /**
     * Returns without running removeDeviceAction when the bean or its ownerId is missing. For a
     * gateway the ids are joined with commas, for example "gw1,sub1,sub2". A failed check, or a
     * successful one with a null result, still runs the removal.
     */
    private fun checkServiceStatus(removeDeviceAction: Runnable?) {
        val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)
        val homeId = deviceBean?.ownerId
        if (deviceBean == null || homeId == null) {
            return
        }
        var devIds = deviceId
        val isGateway = isGateway(deviceBean)
        L.i("Device_remove", "isGateway:$isGateway")
        if (isGateway) {
            val subDeviceBeans = getSubDevices()
            if (subDeviceBeans != null) {
                for (bean in subDeviceBeans) {
                    devIds += "," + bean.devId
                }
            }
        }
        ServiceStatusChecker().check(homeId, devIds, object : Business.ResultListener<CheckServiceStatusResult> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: CheckServiceStatusResult?, apiName: String?) {
                L.i("Device_remove", "checkServiceStatus onFailure")
                removeDeviceAction?.run()
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: CheckServiceStatusResult?, apiName: String?) {
                L.i("Device_remove", "checkServiceStatus onSuccess")
                if (bizResult == null) {
                    removeDeviceAction?.run()
                    return
                }
                // A null flag counts the same as false. So the removal runs directly unless the
                // result reports a subscription or a service.
                if (bizResult.haveSubscribe != true && bizResult.haveService != true) {
                    removeDeviceAction?.run()
                    return
                }
                val msg = getDeleteMessage(isGateway)
                val items: Array<String?>
                // With deleteFlag true there are three items and position 1 runs the removal.
                // Otherwise there are two items and position 1 only returns true.
                if (bizResult.deleteFlag == true) {
                    items = arrayOf(context.getString(R.string.j), context.getString(R.string.f), context.getString(BaseR.string.s))
                } else {
                    items = arrayOf(context.getString(R.string.j), context.getString(R.string.a))
                }
                RemoveTipDialogUtil.showTipDialog(context, "", msg, items, false, object : RemoveTipDialogUtil.SingleChooseListener {
                    override fun onChoose(position: Int): Boolean {
                        when (position) {
                            0//查看我的服务
                            -> {
                                // With a vasUrl, the "miniApp" route opens with the URL in the
                                // bundle and the method returns false. Without one, control falls
                                // through to return true.
                                val vasUrl = bizResult.vasUrl
                                if (vasUrl != null) {
                                    val bundle = Bundle()
                                    bundle.putString("url", vasUrl)
                                    Router.open(Router.buildUri(context, "miniApp", bundle))
                                    return false
                                }
                            }

                            1->//删除
                                if (items.size > 2) {
                                    removeDeviceAction?.run()
                                }
                        }
                        return true
                    }
                })
            }
        })
    }

    /**
     * Gateways get a separate message, because their service check also covers sub-device ids.
     */
    private fun getDeleteMessage(isGateway: Boolean): String {
        return if (isGateway) {
            context.getString(R.string.l)
        } else {
            context.getString(R.string.b)
        }
    }

    /**
     * Runs only when capability 6 or needRemoveBond holds and no state is cached yet. The answer
     * arrives asynchronously, so btDeviceBean stays null if removal finishes first, and a null
     * result is only logged.
     */
    private fun getDeviceBtMac() {
        if ((hasBleCapability(6) || needRemoveBond()) && btDeviceBean == null) {
            val bleManager = DeviceSdkHelper.getBlePlugin()
            bleManager?.getThingBleManager()?.getBluetoothState(deviceId,  object : IThingResultCallback<BluetoothBondStateBean> {
                override fun onSuccess(result: BluetoothBondStateBean?) {
                    if (result != null) {
                        btDeviceBean = result
                    } else {
                        L.e("Device_remove", "BluetoothBondStateBean is null or result.mac is null!!!!")
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    L.e("Device_remove", "getBluetoothState failure : errorCode = $errorCode;errorMessage : $errorMessage")
                }
            })
        }
    }

    /**
     * Looks up the sub-devices of this deviceId in the plugin's list cache. Returns null when the
     * plugin or its cache manager is absent.
     */
    private fun getSubDevices(): Collection<DeviceBean>? {
        val iThingDevicePlugin = PluginManager.service(IThingDevicePlugin::class.java)
        return if (iThingDevicePlugin?.getDevListCacheManager() == null) null else iThingDevicePlugin.getDevListCacheManager().getSubDevList(deviceId)
    }

    /**
     * Returns false when the bean or its business property bean is missing. Otherwise ThingBleUtil
     * checks the given capability number against bluetoothCapability.
     */
    private fun hasBleCapability(bleCapability: Int): Boolean {
        val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)
        if (deviceBean != null) {
            val devBizPropBean = deviceBean.getDeviceBizPropBean() ?: return false
            return ThingBleUtil.parseBleDeviceCapability(devBizPropBean.bluetoothCapability, bleCapability)
        }
        return false
    }

    /**
     * Only one path returns false: the device is offline, not shared, checkBtDeviceIsPair is true
     * and the schema has "induction_bind_status", so getIsOnline() at that point yields false. For
     * example, an offline shared device returns true. A missing bean or an exception also ends in
     * true.
     */
    private fun isBTDeviceOnline(): Boolean {
        val isBtDevicePair = checkBtDeviceIsPair()
        val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)
        if (deviceBean != null) {
            if (deviceBean.getIsOnline()) {
                return true
            }
            if (!deviceBean.isShare) {
                try {
                    var schemaMap: Map<String, SchemaBean>? = deviceBean.schemaMap
                    if (schemaMap == null) {
                        schemaMap = deviceBean.getProductBean().getSchemaInfo().getDpCodeSchemaMap()
                    }
                    if (schemaMap != null) {
                        val btSchemeBean = schemaMap["induction_bind_status"]
                        if (isBtDevicePair && btSchemeBean != null) {
                            return deviceBean.getIsOnline()
                        }
                    }
                } catch (e: Exception) {
                    L.e("Device_remove", "isBTDeviceOnline:" + e.message)
                }
            }

        }
        L.e("Device_remove", "final isBTDeviceOnline: return true")
        return true
    }

    /**
     * For example, communicationId "abc" with devId "abc" and protocolAttribute 1 counts as a
     * gateway. A sub-device whose communicationId differs from its devId does not.
     */
    private fun isGateway(deviceBean: DeviceBean): Boolean {
        return TextUtils.equals(deviceBean.communicationId, deviceBean.devId) && deviceBean.protocolAttribute > 0
    }

    /**
     * Mirrors isBTDeviceOnline. False comes only from an offline, unshared device whose schema has
     * "hid_bind" and whose MAC is bonded or bonding on the phone.
     */
    private fun isHIDDeviceOnline(): Boolean {
        val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)
        if (deviceBean != null) {
            if (deviceBean.getIsOnline()) {
                return true
            }
            if (!deviceBean.isShare) {
                try {
                    var schemaMap: Map<String, SchemaBean>? = deviceBean.schemaMap
                    if (schemaMap == null) {
                        schemaMap = deviceBean.getProductBean().getSchemaInfo().getDpCodeSchemaMap()
                    }
                    if (schemaMap != null) {
                        val hidSchemeBean = schemaMap["hid_bind"]
                        if (hidSchemeBean != null && checkDeviceIsBond(deviceBean.getMac())) {
                            return deviceBean.getIsOnline()
                        }
                    }
                } catch (e: Exception) {
                    L.e("Device_remove", "isDeviceSupportUnbind:" + e.message)
                }
            }

        }
        L.e("Device_remove", "final isDeviceSupportUnbind: return true")
        return true
    }

    /**
     * Both checks are computed up front, and the Bluetooth-pair check is applied first. A device
     * that fails both checks sees only the non-BLE tip.
     */
    fun removeDevice(){
        val btDeviceOnline = isBTDeviceOnline()
        val hidDeviceOnline = isHIDDeviceOnline()
        L.i("Device_remove","removeDevice  hidDeviceOnline=" + hidDeviceOnline + ",btDeviceOnline=" + btDeviceOnline)
        if (!btDeviceOnline) {
            showNotOnlineTip(false)
            return
        }
        // Shared devices go to the unbind dialog and owned devices go to the binding choices. The
        // share flag is read from a fresh bean lookup.
        if (hidDeviceOnline) {
            if (getDeviceBeanIsShare(deviceId)) {
                showUnbindDialog()
            } else {
                val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)
                showBindingDialog(deviceBean)
            }
        } else {
            showNotOnlineTip(true)
        }
        L.i("Device_remove","removeDevice  end")
    }

    /**
     * Also reached from the second binding item. The tracking call with "1" happens before the
     * Activity check, so it is recorded even when no dialog appears.
     */
    fun resumeFactoryReset() {
        RemoveTracker.trackResult(deviceId, "1")

        val isBle = hasBleCapability(3)
        isBleBeforeRemoval = isBle
        val needRemoveBond = needRemoveBond()

        val deviceBean = DeviceSdkHelper.getDeviceBean(deviceId)

        val mac: String = deviceBean?.mac ?: ""

        // The dialog needs a live Activity. A finishing Activity or a non-Activity context ends
        // the flow with nothing shown.
        if (context !is Activity || (context as Activity).isFinishing) {
            return
        }
        FamilyDialogUtils.l(
            context as Activity?, context.resources.getString(R.string.q), context.resources.getString(R.string.n),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    checkServiceStatus(Runnable {
                        RemoveTracker.track(deviceId, "removeCompletely")
                        ThingSmartSdk.getEventBus().post(DeviceRemovedEvent())
                        // Checked again because this runs later, after the dialog and the service
                        // check, when the Activity may have started finishing.
                        if (context is Activity) {
                            if (!(context as Activity).isFinishing) {
                                ProgressDialogHelper.showProgressWithMessage(context, R.string.o)
                            }
                        }

                        device?.resetFactory(object : IResultCallback {
                            override fun onError(s: String, s1: String) {
                                L.e("Device_remove", "resetFactory fail, cause by errorCode: " + s + "; errorCode: " + s1)
                                ProgressDialogHelper.dismissProgress()
                                // Shows the error code with a fixed localized message instead of
                                // the server's error text.
                                ErrorMessageUtils.showError(context, s, context.getString(R.string.m))
                            }

                            // Uses the same three-way branch as cloud removal, with the capability
                            // and MAC captured when resumeFactoryReset was entered.
                            override fun onSuccess() {
                                ProgressDialogHelper.dismissProgress()
                                if (btDeviceBean != null) {
                                    removeBluetoothBond()
                                    handlerCallback?.onMessage(1020)
                                } else if (needRemoveBond) {
                                    removeBond(mac, "")
                                    handlerCallback?.onMessage(1020)
                                } else {
                                    notifyRemoveResult(isBle)
                                }
                            }
                        })
                    })
                }

                override fun onCancelClick() {

                }
            })

    }

    companion object
}
