/*
 * Creates and tracks the cloud-storage screen's dialogs for one activity through DialogManager.
 * The download-progress, tip and finished-progress dialogs are kept in fields, built on first
 * show, reused, and released by their dismiss methods. The other dialogs are built on each call
 * and report the user's choice through RecordCallback, DeleteCheckListener, DialogClickListener or
 * SingleChooseListener. Download progress text is derived from a percentage, with a plain "n%"
 * fallback.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus.DeleteCheckListener
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus.DeleteStatus
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import unnamed.CloudTipDialog
import unnamed.CameraPrefs
import unnamed.DialogManager
import unnamed.PermissionRequestUtils
import unnamed.TimeUtils
import unnamed.ToastUtils
import java.util.TimeZone

class CloudDialogAssist(mContext: Activity) {

    /**
     * Used by showPermissionConfirmDialog: onConfirm fires on confirm only when write permission
     * is present, and onDismiss fires on cancel.
     */
    interface DialogClickListener {
        fun onConfirm()
        fun onDismiss()
    }

    /**
     * onChoose receives the tag the single-choice dialog reports for the tapped item;
     * onCancelClick fires for the cancel button.
     */
    interface SingleChooseListener {
        fun onChoose(index: Int)
        fun onCancelClick()
    }

    /**
     * Assigned once in init and dereferenced with !! in most methods.
     */
    private var activity: Activity? = null
    /**
     * Each of these three is set by its show method and reset to null by its dismiss method, so
     * the next show builds a new dialog.
     */
    private var downloadDialog: IProgressDialog? = null
    private var tipDialog: Dialog? = null
    private var progressDialog: IProgressDialog? = null

    init {
        activity = mContext
    }

    /**
     * 确认是否停止录制视频
     *
     * @param recordingStatus 当前录制视频状态
     * @param callback        确认是否继续录制回调
     */
    fun confirmStopRecording(
        recordingStatus: Boolean, callback: RecordCallback?
    ) {
        // With no recording in progress, onStop is called at once and no dialog appears.
        if (recordingStatus) {
            val mDialogBuilder = DialogManager.getInstance().getConfirmAndCancelDialog(
                activity!!, activity!!.getString(R.string.G1),
                activity!!.getString(R.string.M1),
                activity!!.getString(R.string.a),
                activity!!.getString(R.string.t), false, true
            ) { _: DialogBuilder?, clickType: DialogBuilder.CLICK? ->
                when (clickType) {
                    DialogBuilder.CLICK.TYPE_CONFIRM -> callback?.onStop()
                    // Any close other than confirm, including dismiss, keeps recording.
                    DialogBuilder.CLICK.TYPE_DISMISS, DialogBuilder.CLICK.TYPE_CANCEL -> callback?.onContinue()
                    else -> {}
                }

                true
            }
            mDialogBuilder?.show()
        } else {
            callback?.onStop()
        }
    }

    /**
     * Only the three tracked dialogs are closed; dialogs built per call are not held and stay
     * open.
     */
    fun dismissAllDialogs() {
        dismissDownloadDialog()
        dismissProgressDialog()
        dismissTipDialog()
    }

    fun dismissTipDialog() {
        tipDialog?.dismiss()
        tipDialog = null
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun dismissDownloadDialog() {
        downloadDialog?.dismiss()
        downloadDialog = null
    }

    /**
     * 展示提示弹窗（仅一次）
     *
     */
    fun showCloudTipOnce(devId: String) {
        // The shown flag lives in one preference file, not keyed by devId, so after the first
        // display no device shows the tip again.
        val cameraPrefs = CameraPrefs(activity!!, "camera_ai_cloud_custom")
        val value = cameraPrefs.getBoolean("camera_ai_cloud_custom_key", false)
        if (value) {
            return
        }
        if (tipDialog == null) {
            tipDialog = CloudTipDialog(activity!!, devId)
        }
        tipDialog?.show()
        // Written right after show, so the tip counts as seen even if it is closed at once.
        cameraPrefs.putBoolean("camera_ai_cloud_custom_key", true)
    }

    /**
     * Uses the given context rather than the stored activity and attaches no click handler.
     */
    fun showConfirmDialog(context: Context, title: String?, content: String?, confirm: String?) {
        DialogManager.getInstance().getConfirmDialog(
            context, title, content, confirm, false, true, null
        )?.show()
    }

    /**
     * 展示云存储删除状态弹窗显示
     *
     * @param deleteStatus     删除时间-返回错误值状态
     * @param mSelectStartTime 起始时间戳--秒
     * @param mSelectEndTime   结束时间戳--秒
     * @param isAllDay         是否全天
     * @param belongSelectDay  结束时间是否属于所选日期
     * @param deleteCheckListener 回调
     */
    fun showDeleteStatusDialog(
        deleteStatus: DeleteStatus,
        mSelectStartTime: Long,
        mSelectEndTime: Long,
        isAllDay: Boolean,
        belongSelectDay: Boolean,
        deleteCheckListener: DeleteCheckListener?
    ) {
        // A range error gets a single-button notice, and DELETE_TIME_RECHECK asks for
        // confirmation; any other status shows nothing.
        if (deleteStatus == DeleteStatus.DELETE_TIME_RANGE_ERROR) {
            val mDialogBuilder = DialogManager.getInstance().getConfirmDialog(
                activity!!, "",
                activity!!.getString(R.string.W),
                activity!!.getString(R.string.h0),
                false, true, null
            )
            mDialogBuilder?.show()
        } else if (deleteStatus == DeleteStatus.DELETE_TIME_RECHECK) {
            val title: String = if (isAllDay) {
                activity!!.getString(R.string.U)
            } else {
                activity!!.getString(R.string.Z)
            }
            // For a partial day, times arrive in seconds and are multiplied by 1000 for TimeUtils;
            // for example, 3600 becomes 3600000 ms. When the end time is outside the selected day,
            // an extra string prefixes it.
            val message: String = if (isAllDay) {
                activity!!.getString(R.string.V)
            } else {
                (activity!!.getString(R.string.a0) + '\n'
                        + TimeUtils.formatTime(mSelectStartTime * 1000, true, TimeZone.getDefault())
                        + " - " + (if (belongSelectDay) "" else activity!!.getString(R.string.X))
                        + TimeUtils.formatTime(mSelectEndTime * 1000, true, TimeZone.getDefault()))
            }

            val mDialogBuilder = DialogManager.getInstance().getConfirmAndCancelDialog(
                activity!!, title, message,
                activity!!.getString(R.string.C),
                activity!!.getString(R.string.t),
                false, true
            ) { _: DialogBuilder?, clickType: DialogBuilder.CLICK? ->
                when (clickType) {
                    DialogBuilder.CLICK.TYPE_CONFIRM -> deleteCheckListener?.onDeleteCheck(
                        true
                    )

                    // Dismiss reports false. Cancel falls through to else and sends no callback at
                    // all.
                    DialogBuilder.CLICK.TYPE_DISMISS -> deleteCheckListener?.onDeleteCheck(
                        false
                    )

                    else -> {}
                }

                true
            }
            mDialogBuilder?.show()
        }
    }

    /**
     * 显示已完成进度
     *
     */
    fun showFinishedProgress(finishText: String?) {
        // Reused if it already exists; setProgress(100, finishText) shows it as complete.
        if (progressDialog == null) {
            progressDialog =
                DialogManager.getInstance().getProgressDialog(activity, null, true, false, true, null)
        }
        progressDialog?.show()
        progressDialog?.setProgress(100, finishText, 0)
    }

    fun showSingleChooseDialog(singleChooseListener: SingleChooseListener?) {
        val items = arrayOf(
            activity!!.getString(R.string.Y),
            activity!!.getString(R.string.T)
        )
        val dialog = DialogManager.getInstance().getSingleChooseDialog(
            activity!!, "",
            activity!!
                .getString(R.string.W),
            items, false, true,
            SingleChooseClickHandler(singleChooseListener)
        )
        // Tapping outside closes it, and the handler's onClick only forwards TYPE_CANCEL.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
    }

    /**
     * Forwards every item click's tag to onChoose, and only TYPE_CANCEL clicks to onCancelClick;
     * both handlers return true.
     */
    class SingleChooseClickHandler internal constructor(private val singleChooseListener: SingleChooseListener?) :
        DialogBuilder.DialogItemClick<String> {
        override fun onItemClick(
            builder: DialogBuilder?,
            clickType: DialogBuilder.CLICK?,
            tag: Int,
            text: String?
        ): Boolean {
            singleChooseListener?.onChoose(tag)
            return true
        }

        override fun onClick(builder: DialogBuilder?, clickType: DialogBuilder.CLICK?): Boolean {
            if (clickType == DialogBuilder.CLICK.TYPE_CANCEL) {
                singleChooseListener?.onCancelClick()
            }
            return true
        }
    }

    fun showPermissionConfirmDialog(dialogClickListener: DialogClickListener?) {
        val mDialogBuilder = DialogManager.getInstance().getConfirmAndCancelDialog(
            activity!!, activity!!.getString(R.string.N),
            activity!!.getString(R.string.O),
            activity!!.getString(R.string.a),
            activity!!.getString(R.string.t), false, true
        ) { _: DialogBuilder?, clickType: DialogBuilder.CLICK? ->
            when (clickType) {
                // Without write permission, confirm calls nothing. updateDownloadProgress(0) only
                // has an effect when a download dialog already exists.
                DialogBuilder.CLICK.TYPE_CONFIRM -> if (hasWriteStoragePermission()) {
                    updateDownloadProgress(0)
                    dialogClickListener?.onConfirm()
                }

                // TYPE_DISMISS is not handled, so closing the dialog that way notifies no one.
                DialogBuilder.CLICK.TYPE_CANCEL -> dialogClickListener?.onDismiss()
                else -> {}
            }

            true
        }
        mDialogBuilder?.show()
    }

    /**
     * 检测存储卡写入权限
     */
    private fun hasWriteStoragePermission(): Boolean {
        // Its result decides whether the permission dialog's confirm branch proceeds.
        return PermissionRequestUtils.checkPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            10
        )
    }

    fun showViewVideoDialog(devId: String?) {
        // Closes the download dialog first so it does not stay under this one; confirm opens the
        // local video/photo page with the application context and the current theme id.
        dismissDownloadDialog()
        val mDialogBuilder = DialogManager.getInstance().getConfirmAndCancelDialog(
            activity!!,
            activity!!.resources.getString(R.string.J),
            activity!!.resources.getString(R.string.K),
            activity!!.resources.getString(R.string.I),
            activity!!.resources.getString(R.string.t), false, true,
        ) { _: DialogBuilder?, clickType: DialogBuilder.CLICK? ->
            if (clickType == DialogBuilder.CLICK.TYPE_CONFIRM) {
                UrlRouterUtils.gotoLocalVideoPhoto(
                    activity!!.applicationContext,
                    devId,
                    CameraUIThemeUtils.getCurrentThemeId()
                )
            }
            true
        }
        mDialogBuilder?.show()
    }

    fun updateDownloadProgress(progress: Int) {
        // Does nothing when no download dialog exists.
        downloadDialog?.let {
            val message: String = try {
                // Below 100 the percentage is formatted into the string template; at 100 or above,
                // R.string.J is shown, the same text as the view-video dialog's title. If
                // formatting throws, the text falls back to, for example, "42%".
                if (progress < 100) {
                    String.format(activity!!.getString(R.string.M), progress)
                } else {
                    activity!!.getString(R.string.J)
                }
            } catch (e: Exception) {
                "$progress%"
            }
            it.setProgress(progress, message, 0)
        }
    }

    fun showDownloadProgress(cancelListener: CloudProgressView.OnCancelListener?) {
        if (downloadDialog == null) {
            // Created once and then reused; every click the dialog reports goes to
            // handleProgressCancelClick.
            downloadDialog = DialogManager.getInstance().getProgressDialog(
                activity!!,
                (activity!!.getString(R.string.P1) as String), true, false, true
            ) { _: DialogBuilder?, clickType: DialogBuilder.CLICK? ->
                handleProgressCancelClick(cancelListener, clickType)
                true
            }
        }
        // Sets the progress text to 1% before showing, so the dialog never appears without a
        // message.
        updateDownloadProgress(1)
        downloadDialog?.show()
    }

    fun showToastWithIcon(context: Context, tips: String?, id_icon: Int, duration: Int, gravity: Int, xoffset: Int, yoffset: Int) {
        // Resolves the icon id to a drawable through the context's resources.
        ToastUtils.showToast(
            context,
            tips,
            context.resources.getDrawable(id_icon),
            duration,
            gravity,
            xoffset,
            yoffset
        )
    }

    private fun handleProgressCancelClick(
        listener: CloudProgressView.OnCancelListener?,
        clickType: DialogBuilder.CLICK?
    ) {
        // The click type is ignored; every reported click counts as a cancel.
        listener?.onCancel()
    }
}
