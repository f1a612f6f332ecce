/*
 * Builds and shows the playback screen's modal dialogs through DialogManager's dialog factory, and
 * passes the user's choices to the IBinocularPlayBackVM presenter or to callbacks the caller
 * supplies. Confirmation dialogs start presenter actions: stopping a recording, deleting the
 * current day's data, starting or stopping a download, and formatting the SD card. Three progress
 * dialogs live in nullable fields; each is created lazily, reused while non-null and set back to
 * null when dismissed. Callers then report progress and results back through the update and result
 * methods, and dismissAllDialogs closes all three. Recording state is not stored; it is read on
 * demand through the supplied lambda.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import com.calverex.smart.ipc.panel.api.playback.contract.IBinocularPlayBackVM

class PlaybackDialogController(
    private var activity: Activity,
    private var presenter: IBinocularPlayBackVM,
    private val recordingBlock: () -> Boolean
) {

    /**
     * Each progress dialog field stays null until its show or update method first creates it, and
     * returns to null on dismissal, so the next operation builds a fresh dialog.
     */
    private var deleteProgressDialog: IProgressDialog? = null
    private var downloadProgressDialog: IProgressDialog? = null
    private var formatProgressDialog: IProgressDialog? = null

    /**
     * 录制中确认停止对话框
     */
    fun confirmStopRecording(callback: RecordCallback) {
        // When nothing is recording, no dialog appears and the callback gets onStop immediately.
        if (isRecording()) {
            DialogManager.getDialogFactory().getConfirmAndCancelDialog(
                activity,
                activity.getString(R.string.G1),
                activity.getString(R.string.M1),
                activity.getString(R.string.a),
                activity.getString(R.string.t),
                false,
                true
            ) { builder, click ->
                when (click) {
                    DialogBuilder.CLICK.TYPE_CONFIRM -> {
                        presenter.stopRecordVideo()
                        callback.onStop()
                    }
                    DialogBuilder.CLICK.TYPE_CANCEL -> {
                        // Cancel checks recording again through the lambda, because recording may
                        // have ended while the dialog was open. If it has ended, the caller is
                        // told to stop even though the user cancelled.
                        if (isRecording()) {
                            callback.onContinue()
                        } else {
                            callback.onStop()
                        }
                    }
                    // Dismissing the dialog without pressing a button is treated like continuing
                    // to record.
                    DialogBuilder.CLICK.TYPE_DISMISS -> callback.onContinue()
                    else -> {}
                }
                true
            }.also { it?.show() }
        } else {
            callback.onStop()
        }
    }

    /**
     * 删除确认对话框
     */
    fun showDeleteConfirmDialog(listener: BooleanCallback?) {
        DialogManager.getDialogFactory().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.D),
            activity.getString(R.string.E),
            activity.getString(R.string.C),
            activity.getString(R.string.t),
            false,
            true
        ) { builder, click ->
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    // Deletion is started and the delete progress dialog is shown at once;
                    // showDeleteResult closes that progress dialog later.
                    presenter.deleteCurrentDayData()
                    showDeleteProgress(activity.getString(R.string.C))
                    listener?.onConfirm(builder)
                }
                DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(builder)
                else -> {}
            }
            true
        }.also { it?.show() }
    }

    fun dismissDownloadProgressDialog() {
        downloadProgressDialog?.dismiss()
        // Clearing the field lets updateDownloadProgress create a new dialog when the next
        // download reports 0.
        downloadProgressDialog = null
    }

    private fun dismissDeleteProgressDialog() {
        deleteProgressDialog?.dismiss()
        deleteProgressDialog = null
    }

    private fun dismissFormatProgressDialog() {
        formatProgressDialog?.dismiss()
        formatProgressDialog = null
    }

    private fun isRecording(): Boolean {
        return recordingBlock()
    }

    private fun showDeleteProgress(str: String) {
        if (deleteProgressDialog == null) {
            // The dialog is created once and then reused. The fixed value 100 below draws a full
            // bar beside the given text instead of tracking real progress.
            deleteProgressDialog = DialogManager.getDialogFactory().getProgressDialog(activity, null, true, false, true, null)
        }
        deleteProgressDialog?.show()
        deleteProgressDialog?.setProgress(100, str, 0L)
    }

    fun dismissAllDialogs() {
        dismissFormatProgressDialog()
        dismissDeleteProgressDialog()
        dismissDownloadProgressDialog()
    }

    fun showDeleteResult(success: Boolean) {
        // The delete progress dialog is closed before the result is reported. On failure, no
        // subtitle is passed.
        dismissDeleteProgressDialog()
        val tips: String?
        val subTips: String?
        if (success) {
            tips = activity.getString(R.string.H)
            subTips = activity.getString(R.string.F)
        } else {
            tips = activity.getString(R.string.G)
            subTips = null
        }
        DialogManager.getDialogFactory().getConfirmDialog(
            activity,
            tips,
            subTips,
            activity.getString(R.string.h0),
            false,
            true,
            null
        )?.show()
    }

    fun showDownloadResult(success: Boolean, mDevId: String?, errorCode: Int, listener: BooleanCallback?) {
        // The progress dialog is closed first. The success texts are the defaults, and the failure
        // branch overwrites them.
        dismissDownloadProgressDialog()
        var tips = activity.getString(R.string.J)
        var subtips = activity.getString(R.string.K)
        var confirm = activity.getString(R.string.I)
        var cancel = activity.getString(R.string.t)
        if (!success) {
            tips = activity.getString(R.string.L)
            // Only errorCode -20002 selects the alternative failure subtitle. Every other code,
            // including 0, gets the general one.
            subtips = if (errorCode == -20002) {
                activity.getString(R.string.q0)
            } else {
                activity.getString(R.string.r0)
            }
            confirm = activity.getString(R.string.h0)
            cancel = ""
        }
        // Success shows a two-button dialog handled by DownloadSuccessClick. Failure shows a
        // single-button confirm dialog handled by DownloadFailureClick.
        if (success) {
            DialogManager.getDialogFactory().getConfirmAndCancelDialog(
                activity,
                tips,
                subtips,
                confirm,
                cancel,
                false,
                true,
                DownloadSuccessClick(success, this, mDevId, listener)
            )?.show()
        } else {
            DialogManager.getDialogFactory().getConfirmDialog(
                activity,
                tips,
                subtips,
                confirm,
                false,
                true,
                DownloadFailureClick(success, this, mDevId, listener)
            )?.show()
        }
    }

    fun updateDownloadProgress(progress: Int) {
        // A dialog is created only when progress is exactly 0. If the first report is 30 and no
        // dialog exists, nothing is shown until a later report of 0.
        if (progress == 0 && downloadProgressDialog == null) {
            downloadProgressDialog = DialogManager.getDialogFactory().getProgressDialog(
                activity,
                activity.getString(R.string.P1),
                true,
                false,
                true
            ) { builder, click ->
                if (click == DialogBuilder.CLICK.TYPE_CANCEL) {
                    // The dialog's cancel button stops the download through the presenter.
                    presenter.stopDownLoad()
                }
                true
            }
        }
        downloadProgressDialog?.also {
            it.show()
            // Below 100, the progress fills the format string; for example, 42 is inserted as 42.
            // At 100 or more, the completed text is used. If formatting throws, the text falls
            // back to a value such as "42%".
            val str: String = try {
                if (progress < 100) {
                    activity.resources.getString(R.string.M).format(progress)
                } else {
                    activity.resources.getString(R.string.J)
                }
            } catch (e: Exception) {
                "$progress%"
            }
            // The animation time is 0, so the bar jumps straight to the reported value.
            it.setProgress(progress, str, 0)
        }
    }


    /**
     * 格式化SD卡确认对话框
     */
    fun showFormatSdCardDialog(listener: BooleanCallback?) {
        // Only confirm has an effect here: it starts formatting and notifies the listener. Cancel
        // and dismiss are ignored.
        DialogManager.getDialogFactory().getConfirmAndCancelDialog(
            activity,
            "",
            activity.getString(R.string.Y0),
            activity.getString(R.string.h0),
            activity.getString(R.string.t),
            false,
            false
        ) { builder, click ->
            if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                presenter.formatSdCard()
                listener?.onConfirm(builder)
            }
            true
        }?.show()
    }

    /**
     * 显示格式化进度
     */
    fun showFormatProgress(percent: Int, title: String?, animationTime: Long) {
        if (formatProgressDialog == null) {
            formatProgressDialog = DialogManager.getDialogFactory().getProgressDialog(activity, null, true, false, false, null)
        }
        formatProgressDialog?.also {
            it.show()
            // Percent 0 to 99 updates the bar. Exactly 100 updates the bar and then dismisses at
            // once. Any other value, such as -1 or 150, dismisses without updating, and the next
            // call creates a new dialog.
            when (percent) {
                in 0..99 -> it.setProgress(percent, title, animationTime)
                100 -> {
                    it.setProgress(percent, title, animationTime)
                    dismissFormatProgressDialog()
                }
                else -> dismissFormatProgressDialog()
            }
        }
    }

    /**
     * 显示Toast
     */
    fun showToast(context: Context, tips: String, center: Boolean) {
        // center chooses between the centred short toast and the default toast helper.
        if (center) {
            IconToastUtils.showCenterToast(context, tips, Toast.LENGTH_SHORT)
        } else {
            IconToastUtils.showToast(context, tips)
        }
    }

    /**
     * 下载确认对话框
     */
    fun showDownloadConfirmDialog(startTime: Long, stopTime: Long, listener: BooleanCallback?) {
        DialogManager.getDialogFactory().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.N),
            activity.getString(R.string.O),
            activity.getString(R.string.a),
            activity.getString(R.string.t),
            false,
            true
        ) { builder, click ->
            when (click) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    // The download starts only when checkOrRequestPermission returns true for the
                    // storage write permission, using request code 10. Otherwise, this handler
                    // does not start the download.
                    if (PermissionRequestUtils.checkOrRequestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                        presenter.startDownload(startTime, stopTime)
                    }
                }
                // Cancel is forwarded to the listener. Dismiss and other clicks are ignored.
                DialogBuilder.CLICK.TYPE_CANCEL -> listener?.onCancel(builder)
                else -> {}
            }
            true
        }.also { it?.show() }
    }

    /**
     * Handles clicks on the two-button success dialog. When success is true, confirm opens the
     * local video and photo screen for devId with the current theme id, using the controller's
     * activity. Dismiss is forwarded to the listener.
     */
    class DownloadSuccessClick(
        private val success: Boolean,
        private val controller: PlaybackDialogController,
        private val devId: String?,
        private val listener: BooleanCallback?
    ) : DialogBuilder.DialogClick {
        override fun onClick(builder: DialogBuilder?, clickType: DialogBuilder.CLICK?): Boolean {
            when (clickType) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    if (success) {
                        UrlRouterUtils.gotoLocalVideoPhoto(
                            controller.activity, devId,
                            CameraUIThemeUtils.getCurrentThemeId()
                        )
                    }
                }
                DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(builder)
                else -> {}
            }
            return true
        }
    }

    /**
     * Handles clicks on the single-button failure dialog. Dismiss is forwarded to the listener,
     * and every click returns true.
     */
    class DownloadFailureClick(
        private val success: Boolean,
        private val controller: PlaybackDialogController,
        private val devId: String?,
        private val listener: BooleanCallback?
    ) : DialogBuilder.DialogClick {
        override fun onClick(builder: DialogBuilder?, clickType: DialogBuilder.CLICK?): Boolean {
            when (clickType) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    if (success) {
                        UrlRouterUtils.gotoLocalVideoPhoto(
                            controller.activity, devId,
                            CameraUIThemeUtils.getCurrentThemeId()
                        )
                    }
                }
                DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(builder)
                else -> {}
            }
            return true
        }
    }
}
