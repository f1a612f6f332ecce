/*
 * Runs a device firmware upgrade page. User actions go to a lazily created model that is given
 * mHandler, and the model's results come back as Messages that handleMessage dispatches by their
 * what code. A firmware list (16) rebuilds both lists, picks otaStatus and firmwareType from the
 * first status group that matches, and asks the model for that type's progress. Status changes (9)
 * update the same fields, post result events and drive the view. The predicates read that shared
 * state to decide whether leaving the page asks first, closes it or only dismisses a dialog, and
 * failure dialogs restart the cycle through startCheck.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils

import androidx.annotation.IntRange

import com.alibaba.fastjson.JSON
import com.calverex.sdk.device.enums.UpgradeModeEnum
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.api.PushCenterService
import com.calverex.smart.api.bean.NotificationBean
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.device.bean.FirmwareCheckResult
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.ota.ui.kit.bean.GalaxyLinkMethod
import com.calverex.smart.ota.ui.kit.bean.IUpgradeChecker
import com.calverex.smart.ota.ui.kit.bean.MyUpgradeClickChecker
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.UpgradeStatusEnum
import com.calverex.smart.ota.ui.kit.contract.OtaUpgradeContract
import com.calverex.smart.ota.ui.kit.model.IOtaModel
import com.calverex.smart.panel.ota.service.AbsOtaCallerService
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

import java.util.concurrent.atomic.AtomicBoolean

/**
 * devId keys the repository lookups, the model and the posted result events, and view receives
 * every UI update this presenter makes.
 */
class FirmwareUpgradePresenter(
    private val context: Context,
    private val devId: String,
    private val view: OtaUpgradeContract.IFirmwareUpgradeView
) : BasePresenter(), OtaUpgradeContract.IOtaPresenter {

    /**
     * -1 means no known status. handleFirmwareResult sets it to 2, 13, 100, 5 or 1,
     * dealOtaStatusChanged copies the incoming status into it, and isWaitingStatus,
     * isFinishedStatus and getCurrentStatus all read it.
     */
    private var otaStatus = -1

    /**
     * 当前升级类型（主模组、模组等）
     * */
    @IntRange
    private var firmwareType = -1

    /**
     * 所有可升级列表
     * */
    private var upgradeInfoList : MutableList<UpgradeInfoBean> = arrayListOf()

    /**
     * 所有升级项
     * */
    private var allUpgradeInfoList : MutableList<UpgradeInfoBean> = arrayListOf()

    /**
     * Only message 18 writes this, and only while it is still 0. Once it is positive, the 2, 13
     * and 100 branches of handleFirmwareResult stop requesting progress.
     */
    private var progress = 0

    /**
     * Nothing in this class resets it, so it belongs to the presenter instance rather than to a
     * single upgrade run.
     */
    private var handledFlag = AtomicBoolean(false)

    /**
     * The first access creates the model, from whatever method touches it first, including
     * destroy(). Its replies reach handleMessage through mHandler.
     */
    private val model: IOtaModel by lazy {
        OtaModel(devId, context, mHandler)
    }

    /**
     * The cast is nullable, so a missing service leaves this null and finishPage falls back to
     * finishing the Activity itself.
     */
    private val callerService by lazy {
        ServiceManager.getInstance().getService(AbsOtaCallerService::class.java.name) as AbsOtaCallerService?
    }

    override fun startCheck() {
        model.checkUpgrade()
    }

    /**
     * A refresh does not reload anything; it runs the same leave-page decision as
     * startUpgradeAction.
     */
    override fun refresh() {
        startUpgradeAction()
    }

    /**
     * Returns true when the repository has no bean for devId. Otherwise a BLE mesh device without
     * SIG mesh Wi-Fi, or any device with ability 5, returns false. For example, ability 5 on a
     * Wi-Fi device gives false.
     */
    override fun isAutoUpgrading(): Boolean = OtaDeviceRepository.getDeviceBean(devId)?.let {
        (!it.isBleMesh || it.isSigMeshWifi) && it.ability != 5
    } ?: true

    /**
     * 构造升级单击校验对象，用于表示当前升级列表的特殊状态
     * */
    fun createUpgradeChecker(): IUpgradeChecker =
        MyUpgradeClickChecker(context, devId, upgradeInfoList, 2)

    /**
     * The cancel button does nothing. Only confirm reaches the model, and it stores the type
     * before pausing so the pause applies to firmwareType.
     */
    override fun pauseUpgrade() {
        ConfirmDialogUtils.showConfirmAndCancel(context,
            context.getString(R.string.E),
            context.getString(BaseR.string.a),
            context.getString(BaseR.string.s),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(p0: Any?): Boolean {
                    return true
                }

                override fun onConfirm(p0: Any?): Boolean {
                    // -1 means no firmware type has been stored yet, and the upgrade is then not called off.
                    if (firmwareType != -1) {
                        model.setUpgradeType(firmwareType)
                        model.pauseUpgrade()
                    }
                    return true
                }
            },
            context.getString(R.string.F))
    }

    override fun checkUpgrade() {
        // With an empty list the checker is never built and model.startUpgrade() is not called.
        if (upgradeInfoList.isEmpty()) {
            L.w(TAG, "None firmware found.")
            return
        }
        // The model starts only from inside the checker's callback, so if the checker never
        // invokes the block, the upgrade does not start.
        val checker = createUpgradeChecker()
        checker?.check {
            model.startUpgrade()
        }
    }

    override fun onPause() {
        if (TextUtils.isEmpty(devId)) {
            return
        }
        // A device unknown to the repository gets no notification, whatever the status.
        val bean = OtaDeviceRepository.getDeviceBean(devId) ?: return
        // The device test is the opposite of the one in isAutoUpgrading(). The notification is shown only while
        // the status is abortable and the device bean exists.
        if (((bean.isBleMesh && !bean.isSigMeshWifi) || bean.ability == 5) && isWaitingStatus()) {
            showNotification()
        }
    }

    override fun switchAutoUpgrade(open: Boolean) {
        model.setAutoUpgrade(open)
    }

    /**
     * Used by startUpgradeAction to decide whether leaving needs a confirmation, and by onPause to
     * decide whether to notify.
     */
    fun isWaitingStatus(): Boolean =
        UpgradeUtils.isAbortableStatus(otaStatus)

    /**
     * This reads the list and not otaStatus, so its answer changes when removeUpgradeInfo drops
     * items or handleFirmwareResult replaces the list.
     */
    fun isUpgrading(): Boolean =
        FirmwareStatusChecker.hasActiveUpgrade(upgradeInfoList)

    /**
     * When this is true, the end of dealOtaStatusChanged clears the badge instead of requesting
     * the list again, and message 32 does not show the batch badge.
     */
    fun isFinishedStatus(): Boolean =
        UpgradeUtils.isUpgradeStatus(otaStatus)

    override suspend fun fetchDeviceName(): String? =
        model.getCurrentVersion()

    override fun destroy() {
        model.destroy()
    }

    override fun retryUpgrade() {
        model.pauseUpgrade()
    }

    override fun getCurrentStatus(): Int = otaStatus

    /**
     * The SingleBleMethod method never requires a wake. For any other method, the answer comes
     * from the current upgradeInfoList.
     */
    fun isWakeRequired(): Boolean {
        if (model.getOtaMethod() == SingleBleMethod) {
            return false
        }
        return UpgradeUtils.isControlAutomatic(upgradeInfoList)
    }

    /**
     * Every message's obj is cast to Result without a check, including the delayed 120, which is
     * posted with Result(statusBean). Codes with no branch go straight to super, which every
     * message reaches after its branch.
     */
    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result
        when (msg.what) {
            22 -> view.showUpgradeSuccess()
            21 -> {
                view.showRetry()
                ErrorMessageUtils.showError(context, result.errorCode, result.error)
            }
            24 -> {
                L.i(TAG, "cancel wake up success.")
                exitUpgrade()
            }
            25 -> {
                L.w(TAG, "cancel wake up failure.")
                result.error?.let { error ->
                    ConfirmDialogUtils.showAlert(context, error,
                        context.getString(BaseR.string.a))
                }
            }
            20 -> {
                // Unlike message 23, this branch expects obj to always be a non-null Boolean.
                val enable = result.obj as Boolean
                view.setAutoUpgrade(enable)
            }
            23 -> {
                if (result.obj != null) {
                    view.setAutoUpgrade(result.obj as Boolean)
                }
                ErrorMessageUtils.showError(context, result.errorCode, result.error)
            }
            18 -> {
                val statusBean: ThingDevUpgradeStatusBean = result.obj as ThingDevUpgradeStatusBean
                // Firmware type -101 is ignored.
                if (statusBean.firmwareType != -101) {
                    L.i(TAG, "Has a firmware upgrading, type is: ${firmwareType}, status: ${statusBean.status}, progress is: ${statusBean.progress},remainTime:${statusBean.remainTime}")
                    // Only the first positive progress seen while the stored progress is still 0
                    // forces status 2. For example, with stored 0 and incoming 35, progress
                    // becomes 35, otaStatus becomes 2, and the list shows the first item in status
                    // 2 (or -1). Later messages with a positive progress fall to the status
                    // branch.
                    if (progress == 0 && statusBean.progress > 0) {
                        this.progress = statusBean.progress
                        otaStatus = 2
                        val one =
                            UpgradeUtils.findFirstByStatus(2, upgradeInfoList)
                        view.showFirmwareList(
                            2,
                            one?.type ?: -1,
                            upgradeInfoList)
                        view.updateProgress(statusBean.progress, statusBean.remainTime)
                    }else if (statusBean.status != null) {
                        L.i(TAG, "Local SDK has cached task in [${statusBean.status}] state.")
                        otaStatus = statusBean.status.status
                        this.view.showFirmwareList(statusBean.status.status,statusBean.firmwareType,upgradeInfoList)
                    }
                }
            }
            16 -> {
                // The list is stored and shown first, then handed to checkUpgradeInfo, whose
                // result is not used here. The device list is requested only when the view reports
                // no upgrade in progress.
                val firmwareList = result.obj as List<UpgradeInfoBean>
                handleFirmwareResult(firmwareList)
                model.checkUpgradeInfo(firmwareList)
                if (!view.isUpgrading()) {
                    requestUpgradeList(devId)
                }
            }
            17 -> {
                // An error with no errorCode shows nothing at all.
                result.errorCode?.let { errorCode ->
                    when (errorCode) {
                        "ZIGBEE_UPGRADE_ING_ALREADY" -> {
                            ConfirmDialogUtils.showAlert(context,
                                context.getString(R.string.g0),
                                context.getString(R.string.g)) {
                                view.dismissDialog()
                            }
                        }
                        else -> ErrorMessageUtils.showError(context, errorCode, result.error)
                    }
                }
            }
            9 -> {
                val status: ThingDevUpgradeStatusBean = result.obj as ThingDevUpgradeStatusBean
                dealOtaStatusChanged(status)
            }
            32 -> {
                L.i(TAG, "get batch ota list success.")
                val info = result.obj as FirmwareCheckResult
                // The badge count is the size of deviceList, and it is shown only for
                // group-capable results while the status is not finished.
                if (info.isSupportGroup && !isFinishedStatus()) {
                    view.showBadge(info.deviceList.size, true)
                }
            }
            33 -> {
                // A batch list failure is only logged; the view is not told.
                L.i(TAG, "get batch ota list failure.errorcode:${result.errorCode} error:${result.error}")
            }
            120 -> {
                if (!handledFlag.get()) {
                    // Safe cast: a non-status obj skips the PID event but still sets the flag and
                    // calls view.dismissDialog().
                    val status = result.obj as? ThingDevUpgradeStatusBean
                    if (status?.upgradeModelEnum == UpgradeModeEnum.PID) {
                        EventUtils.register()
                        EventUtils.notifyPidUpgrade(devId)
                    }
                    handledFlag.set(true)
                    view.dismissDialog()
                }
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * Both call sites pass the presenter's own devId.
     */
    fun requestUpgradeList(devId: String) {
        model.selectDevice(devId)
    }

    private fun handleFirmwareResult(result: List<UpgradeInfoBean>) {
        // The two lists are separate copies of result. upgradeInfoList shrinks as types succeed,
        // through removeUpgradeInfo, while allUpgradeInfoList keeps every item for the sub-device
        // follow-up on status 3. The checks below run in a fixed order (upgrading, pending, start,
        // waiting for wake, new version), and the first one that matches wins.
        allUpgradeInfoList = result.toMutableList()
        upgradeInfoList = result.toMutableList()

        if (FirmwareStatusChecker.isInUpgrading(result)) {
            // In upgrading task.
            L.i(TAG, "handleFirmwareResult, device is under upgrading.")
            otaStatus = 2
            // Uses the type of the first item whose status is 2, or -1 if none has it. Progress is
            // requested only for a real type and only while no progress has been recorded yet.
            val type = findTypeForStatus(otaStatus, result)
            firmwareType = type
            view.showFirmwareList(otaStatus, firmwareType, result)
            if (type != -1 && progress == 0) {
                fetchProgress(firmwareType)
            }
        } else if (FirmwareStatusChecker.isInPending(result)) {
            // In pending task.
            L.i(TAG, "handleFirmwareResult, device is under pending.")
            otaStatus = 13
            val type = findTypeForStatus(otaStatus, result)
            firmwareType = type
            view.showFirmwareList(otaStatus, firmwareType, result)
            if (type != -1 && progress == 0) {
                fetchProgress(firmwareType)
            }
        } else if (FirmwareStatusChecker.isInStart(result)) {
            // In start task.
            L.i(TAG, "handleFirmwareResult, device is under start.")
            otaStatus = 100
            val type = findTypeForStatus(otaStatus, result)
            firmwareType = type
            view.showFirmwareList(otaStatus, firmwareType, result)
            if (type != -1 && progress == 0) {
                fetchProgress(firmwareType)
            }
        } else if (FirmwareStatusChecker.isWaitingWake(result)) {
            // Waiting for wake.
            otaStatus = 5
            L.i(TAG, "handleFirmwareResult, device is waiting to be waked")
            val type = findTypeForStatus(otaStatus, result)
            firmwareType = type
            view.showFirmwareList(otaStatus, firmwareType, result)
            // Unlike the three branches above, this one requests progress even when the type is -1
            // or progress is already set.
            fetchProgress(firmwareType)
        } else if (FirmwareStatusChecker.hasNewVersion(result)) {
            // Has new version firmware.
            otaStatus = 1
            L.i(TAG, "handleFirmwareResult, device has new version firmwares.")
            view.showFirmwareList(otaStatus, -1, result)
            handleNewVersion(result)
            checkUpgradeResult(result)
            // This branch does not set firmwareType, so the request uses the value left by the
            // previous result or status message.
            fetchProgress(firmwareType)
        } else {
            // None new version.
            otaStatus = -1
            firmwareType = -1
            L.i(TAG, "handleFirmwareResult, device all firmwares already latest version.")
            // otaStatus is stored as -1, but the view is given 0 for the up-to-date state.
            view.showFirmwareList(0, -1, result)
        }
    }

    private fun handleNewVersion(list: List<UpgradeInfoBean>) {
        if (list.isEmpty()) return
        // The title and the upgrading state change only when not every item can upgrade. The
        // reminder is added only when its text is not empty.
        val ready = UpgradeUtils.allCanUpgrade(list)
        val msg = UpgradeUtils.getNotUpgradableRemind(list).orEmpty()
        if (!ready) {
            view.showUpgrading()
            view.showTitle(context.getString(R.string.u0))
            if (!TextUtils.isEmpty(msg)) {
                view.showRemind(msg, false)
            }
        }
    }

    private fun checkUpgradeResult(result: List<UpgradeInfoBean>) {
        if (result.isEmpty()) return
        // A failed check shows the reminder even when no tip exists for its code, in which case
        // the text is empty.
        val check = model.checkUpgradeInfo(result)
        if (!check.isResult) {
            val msg = check.code?.let { UpgradeUtils.getCodeTip(context, it) }.orEmpty()
            view.showUpgrading()
            view.showRemind(msg, false)
        }
    }

    private fun fetchProgress(type: Int) {
        requestOtaProgress(type)
    }

    /**
     * Asking for progress is done only by setting the model's firmware type; there is no separate
     * progress call.
     */
    private fun requestOtaProgress(otaType: Int) {
        L.i(TAG, "fetchOtaProgress, type: $otaType.")
        model.setFirmwareType(otaType)
    }

    private fun removeUpgradeInfo(firmwareType: Int): Boolean {
        if (upgradeInfoList.isEmpty())
            return false
        var removed = false
        // Removes only the first item with a matching type. For example, types [1, 9, 1] minus
        // type 1 leave [9, 1]. Returns false for an empty list or when nothing matches.
        val iterator = upgradeInfoList.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info.type == firmwareType) {
                iterator.remove()
                removed = true
                break
            }
        }
        return removed
    }

    private fun showNotification() {
        // Returns without a notification when the push service is missing or the package has no
        // launch intent.
        val center = ServiceManager.getInstance()
            .getService(com.calverex.smart.api.PushCenterService::class.java.name) as PushCenterService?
            ?: return
        val notificationBean = NotificationBean()
        notificationBean.content = context.getString(R.string.A0)
        notificationBean.title = context.getString(R.string.B0)
        notificationBean.id = 100011

        // The launch intent is recast as MAIN with the LAUNCHER category, so tapping the
        // notification opens the app's entry activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationBean.intent = intent
        center.showNotificaion(notificationBean)
    }


    private fun dealOtaStatusChanged(statusBean: ThingDevUpgradeStatusBean) {
        // Status updates for types not active in upgradeInfoList are dropped before any state
        // changes. hasRepeatNotify must be computed before otaStatus is overwritten, or it would
        // always be true.
        if (!hasActiveUpgrade(statusBean)) return
        val hasRepeatNotify = otaStatus == statusBean.status.status
        otaStatus = statusBean.status.status
        L.i(TAG, "mOtaStatus=== $otaStatus hasRepeatNotify=== $hasRepeatNotify")
        firmwareType = statusBean.firmwareType
        val jsonData = JSON.toJSON(statusBean)
        L.i(TAG, "Ota status changed, data: " + JSON.toJSON(statusBean));
        when (statusBean.status.status) {
            // A second failure with the same status is dropped, so the failure event and dialog
            // appear once per status change. The result code posted here is 1, success posts 0 and
            // status 7 posts 2.
            4 -> {
                if (hasRepeatNotify) {
                    L.w(TAG, "repeat failure status.....")
                    return
                }
                L.i(TAG, "dealOtaStatusChanged, upgrade >> failure: $jsonData")
                val resultEvent = OtaResultEvent()
                resultEvent.devId = devId
                resultEvent.setResult(1)
                ThingBaseSdk.getEventBus().post(resultEvent)
                view.showFailure(0)
                processOtaFailure(statusBean)
            }
            2, 5, 100 -> {
                // The view status is remapped. 100 under GalaxyLinkMethod becomes 11; otherwise a
                // sub-device turns 2, 5 or 100 into 102. For example, 5 on a sub-device shows as
                // 102. A negative progress updates the list but not the progress bar.
                var type = statusBean.status.status
                if (statusBean.status.status == 100 &&
                    model.getOtaMethod() == GalaxyLinkMethod) {
                    type = 11
                }else if (OtaDeviceRepository.isSubDevice(devId)) {
                    type = 102
                }
                view.showFirmwareList(type, statusBean.firmwareType, upgradeInfoList)
                if (statusBean.progress < 0) {
                    return
                }
                view.updateProgress(statusBean.progress, statusBean.remainTime)
            }
            3 -> {
                // The finished type is removed before the repeat check, so a repeated success
                // still shrinks the list.
                removeUpgradeInfo(statusBean.firmwareType)
                if (!isAllUpgraded()) {
                    L.i(TAG, "dealOtaStatusChanged, upgrade >> all succeed.")
                    if (hasRepeatNotify) return
                    val resultEvent = OtaResultEvent()
                    resultEvent.devId = devId
                    resultEvent.setResult(0)
                    ThingBaseSdk.getEventBus().post(resultEvent)
                    if (OtaDeviceRepository.isSubDevice(devId)) {
                        // A sub-device continues with the first item of the same type in the full
                        // list, using that item's version. This path then returns, which skips the
                        // badge and list refresh at the end.
                        var upgradeInfo: UpgradeInfoBean? = null
                        for (info in allUpgradeInfoList) {
                            if (info.type == statusBean.firmwareType) {
                                upgradeInfo = info
                                break
                            }
                        }
                        upgradeInfo?.let {
                            model.startUpgradeByVersion(it.version,it.type)
                        }
                        view.showFirmwareList(
                            1,
                            -1,
                            allUpgradeInfoList
                        )
                        ToastUtil.show(context, context.getString(R.string.p0))
                        view.showDescription(context.getString(R.string.t0))
                        view.showUpgrading()
                        return
                    } else {
                        view.showUpToDate()
                        // Message 120 is handled 300 ms later. handledFlag lets it act at most
                        // once per presenter, so later successes neither post the PID event nor
                        // call view.dismissDialog() again.
                        val msg = mHandler.obtainMessage(120)
                        msg.obj = Result(statusBean)
                        mHandler.sendMessageDelayed(msg, 300)
                    }
                }
            }
            7 -> {
                // The dialog's button either opens home, while the list still reports an active
                // upgrade, or just dismisses the dialog.
                val event = OtaResultEvent()
                event.devId = devId
                event.setResult(2)
                ThingBaseSdk.getEventBus().post(event)
                view.showFailure(0)
                ConfirmDialogUtils.showAlert(context, context.getString(R.string.N), context.getString(R.string.g)) {
                    if (isUpgrading()) {
                        openHomeUrl()
                    } else {
                        view.dismissDialog()
                    }
                }
            }
            13, 14 -> {
                view.showFirmwareList(statusBean.status.status, statusBean.firmwareType, upgradeInfoList)
            }
        }
        // Every status that did not return early reaches this step, including statuses that no
        // branch above handles.
        if (isFinishedStatus()) {
            view.showBadge(null, false)
        } else {
            requestUpgradeList(devId)
        }
    }

    private fun isAllUpgraded(): Boolean = UpgradeUtils.hasUpgrading(upgradeInfoList)

    private fun findTypeForStatus(upgradeStatus: Int, list: List<UpgradeInfoBean>): Int {
        // Returns -1 when no item has that status, and callers treat -1 as "no type".
        val one = UpgradeUtils.findFirstByStatus(upgradeStatus, list)
        return one?.type ?: -1
    }

    /**
     * A non-empty statusText takes precedence over the error code. Cloud errors use errorMsg as
     * given; other codes go through UpgradeUtils. 5005: cancel calls setContinueUpgrade(false) and exits, confirm
     * calls setContinueUpgrade(true) and stays. 5007 shows nothing and does not exit. 5013 exits without a dialog.
     * Every other path exits once its tip is dismissed.
     */
    private fun processOtaFailure(statusBean: ThingDevUpgradeStatusBean) {
        L.w(TAG, "processOtaFailure, error code: ${statusBean.errorCode}, error msg: ${statusBean.errorMsg}, statusTitle: ${statusBean.statusTitle}, statusText: ${statusBean.statusText}")
        if (!TextUtils.isEmpty(statusBean.statusText)) {
            showTipDialog(statusBean.statusText, statusBean.statusTitle?:"")
        } else {
            val code = statusBean.errorCode
            val msg = if (statusBean.isCloudError) statusBean.errorMsg else
                UpgradeUtils.getUpgradeErrorMessage(context, devId, statusBean.errorCode, statusBean.errorMsg)
            when (code) {
                "5005" -> {
                    ConfirmDialogUtils.showWithCancel(context,
                        msg,
                        context.getString(R.string.C),
                        context.getString(R.string.g),
                        object : BooleanConfirmAndCancelListener {
                            override fun onCancel(p0: Any?): Boolean {
                                model.setContinueUpgrade(false)
                                exitUpgrade()
                                return true
                            }

                            override fun onConfirm(p0: Any?): Boolean {
                                model.setContinueUpgrade(true)
                                return true
                            }

                        })
                }
                "5000" -> {
                    showTipDialog(context.getString(BaseR.string.D3))
                }
                "5007" -> {
                    // No tip for this code.
                }
                "5013" -> {
                    exitUpgrade()
                }
                else -> {
                    showTipDialog(msg)
                }
            }
        }
    }

    /**
     * Every tip ends in exitUpgrade when it is dismissed. The title defaults to empty and the
     * button to R.string.g.
     */
    private fun showTipDialog(tip: String, title : String = "",
                              confirm: String = context.getString(R.string.g)) {
        ConfirmDialogUtils.showTip(context, tip, confirm, title) {
            exitUpgrade()
        }
    }

    private fun exitUpgrade() {
        // Every exit path funnels through startCheck(), which calls model.checkUpgrade().
        startCheck()
    }

    private fun startUpgradeAction() {
        // In an abortable state, leaving asks for confirmation unless a wake is required and
        // nothing is upgrading. Outside that state, an active upgrade closes the page; otherwise
        // view.dismissDialog() runs.
        if (isWaitingStatus() && (!isWakeRequired() || isUpgrading())) {
            ConfirmDialogUtils.showExitConfirm(context) {
                finishPage()
            }
        } else {
            if (isUpgrading()) {
                finishPage()
            } else {
                view.dismissDialog()
            }
        }
    }

    private fun finishPage() {
        // The caller service takes over only when it exists, L1() returns true and the context is
        // an Activity. Otherwise an Activity is finished and home is opened, and a non-Activity
        // context does nothing.
        if (null != callerService && callerService!!.L1() && context is Activity) {
            callerService?.N1(context)
        } else {
            if (context is Activity) {
                context.finish()
                openHomeUrl()
            }
        }
    }

    private fun openHomeUrl() {
        Router.openUrl(context, "thingSmart://home")
    }

    private fun hasActiveUpgrade(statusBean: ThingDevUpgradeStatusBean): Boolean {
        // The decision comes from the first item, checked in order, whose type matches; it is true
        // unless that item is NO_UPGRADE. A failure with type -1 passes as soon as any earlier
        // item fails to match. An empty list rejects every status, even that failure. For example,
        // [type 1 in NO_UPGRADE] with an incoming type 1 status 2 gives false.
        for (info in upgradeInfoList) {
            if (statusBean.firmwareType == info.type) {
                val status = UpgradeStatusEnum.to(info.upgradeStatus)
                return status != UpgradeStatusEnum.NO_UPGRADE
            } else if (statusBean.firmwareType == -1 && statusBean.status.status == 4) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "firmware_ota_OtaUpgradePresenter"
    }
}
