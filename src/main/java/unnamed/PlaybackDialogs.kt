/*
 * Builds and shows the playback screen's confirmation, result and progress dialogs through
 * DialogManager, and passes user choices on to the presenter and to optional BooleanCallback
 * listeners. Three progress dialogs are cached in nullable fields: each is built on first show,
 * reused while the field is non-null, and set back to null on dismiss so the next show builds a
 * fresh one. In the delete flow, showDeleteDataConfirmDialog starts the deletion and leaves a
 * loading dialog open until showDeleteResult closes it. In the download flow, confirming calls
 * presenter.startDownload, updateDownloadProgress must first receive 0 to create its dialog, and
 * showDownloadResult closes it. dismissAllDialogs clears all three cached dialogs, but the confirm
 * dialogs are not tracked.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter

class PlaybackDialogs(
    private val activity: Activity,
    private val presenter: IPlayBackPresenter,
) {
    /**
     * Open only during a deletion; showDeleteResult or dismissAllDialogs closes it and clears this
     * field.
     */
    private var loadingDialog: IProgressDialog? = null
    /**
     * Only updateDownloadProgress creates this, and only when it receives a progress of 0; later
     * values just update the existing dialog.
     */
    private var downloadDialog: IProgressDialog? = null
    private var progressDialog: IProgressDialog? = null

    /**
     * Values 0..99 update the dialog, 100 sets the final value and then closes it, and any other
     * value closes it without updating. For example, -1 with no open dialog builds one, shows it
     * and dismisses it at once.
     */
    fun showProgress(percent: Int, title: String?, animationTime: Long) {
        if (progressDialog == null) {
            progressDialog = DialogManager.getInstance().getProgressDialog(activity, null, true, false, false, null)
        }
        // The factory result is nullable, so when DialogManager returns null nothing is shown or
        // updated.
        progressDialog?.let {
            it.show()
            if (percent in 0..99) it.setProgress(percent, title, animationTime)
            else if (percent == 100) {
                it.setProgress(percent, title, animationTime)
                dismissProgressDialog()
            } else dismissProgressDialog()
        }
    }

    fun showToast(context: Context, tips: String, center: Boolean) {
        // A centered toast passes 0 as its extra argument; a non-centered toast uses the
        // two-argument overload.
        if (center) IconToastUtils.showCenterToast(context, tips, 0) else IconToastUtils.showToast(context, tips)
    }

    /**
     * startTime and stopTime go unchanged to presenter.startDownload, and only the cancel button
     * notifies the listener; a dismiss is ignored.
     */
    fun showDownloadConfirmDialog(startTime: Long, stopTime: Long, listener: BooleanCallback?) {
        DialogManager.getInstance().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.N),
            activity.getString(R.string.O),
            activity.getString(R.string.a),
            activity.getString(R.string.t),
            false,
            true
        ) { builder, clickType ->
            when (clickType) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    // 10 is the permission request code
                    if (PermissionRequestUtils.checkAndRequestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                        presenter.startDownload(startTime, stopTime)
                    }
                }
                DialogBuilder.CLICK.TYPE_CANCEL -> listener?.onCancel(builder)
                else -> {}
            }
            true
        }?.show()
    }

    /**
     * When the presenter is not recording, onStop fires at once and no dialog is shown.
     */
    fun confirmStopRecording(callback: RecordCallback) {
        if (presenter.isRecording) {
            DialogManager.getInstance().getConfirmAndCancelDialog(
                activity,
                activity.getString(R.string.G1),
                activity.getString(R.string.M1),
                activity.getString(R.string.a),
                activity.getString(R.string.t),
                false,
                true
            ) { _, clickType ->
                when (clickType) {
                    DialogBuilder.CLICK.TYPE_CONFIRM -> {
                        // The recording is stopped before the callback runs, so onStop sees it
                        // already stopped.
                        presenter.stopRecordVideo(true)
                        callback.onStop()
                    }
                    DialogBuilder.CLICK.TYPE_CANCEL -> {
                        // isRecording is checked again because recording may have ended while the
                        // dialog was open. In that case cancel reports onStop rather than
                        // onContinue.
                        if (presenter.isRecording) {
                            callback.onContinue()
                        } else {
                            callback.onStop()
                        }
                    }
                    // Dismissing the dialog always counts as continuing, whatever the recording
                    // state.
                    DialogBuilder.CLICK.TYPE_DISMISS -> callback.onContinue()
                    else -> {}
                }
                true
            }?.show()
        } else {
            callback.onStop()
        }
    }

    /**
     * Only confirm and dismiss are handled; the cancel button falls through to the empty branch
     * and reaches no listener.
     */
    fun showDeleteDataConfirmDialog(listener: BooleanCallback?) {
        DialogManager.getInstance().getConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.D),
            activity.getString(R.string.E),
            activity.getString(R.string.C),
            activity.getString(R.string.t),
            false,
            true
        ) { builder, clickType ->
            when (clickType) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    presenter.deleteCurrentDayData()
                    // The loading text reuses the confirm button's string, and the dialog stays
                    // open until showDeleteResult runs.
                    showLoadingDialog(activity.getString(R.string.C))
                    listener?.onConfirm(builder)
                }
                DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(builder)
                else -> {}
            }
            true
        }?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the field makes the next showProgress build a new dialog instead of reusing a
        // dismissed one.
        progressDialog = null
    }

    private fun showLoadingDialog(message: String) {
        if (loadingDialog == null) {
            // The fifth flag differs from the one used for progressDialog, which sets this dialog
            // apart from the generic progress dialog.
            loadingDialog = DialogManager.getInstance().getProgressDialog(activity, null, true, false, true, null)
        }
        loadingDialog?.show()
        // Progress is fixed at 100 with zero animation, so only the message changes between calls.
        loadingDialog?.setProgress(100, message, 0L)
    }

    /**
     * Each helper checks for null first, so calling this with no dialog open does nothing.
     */
    fun dismissAllDialogs() {
        dismissProgressDialog()
        dismissLoadingDialog()
        dismissDownloadDialog()
    }

    /**
     * The loading dialog is closed first. Success shows title H with content F, and failure shows
     * title G with no content; no click handler is attached.
     */
    fun showDeleteResult(success: Boolean) {
        dismissLoadingDialog()
        val title = if (success) activity.getString(R.string.H) else activity.getString(R.string.G)
        val content = if (success) activity.getString(R.string.F) else null
        DialogManager.getInstance().getConfirmDialog(
            activity,
            title,
            content,
            activity.getString(R.string.h0),
            false,
            true,
            null
        )?.show()
    }

    /**
     * Starts from the success texts and replaces them on failure. Success gets a two-button
     * dialog, and failure gets a single-button one whose content depends on errorCode: -20002
     * gives q0, and any other code gives r0.
     */
    fun showDownloadResult(success: Boolean, mDevId: String?, errorCode: Int, listener: BooleanCallback?) {
        dismissDownloadDialog()
        var title = activity.getString(R.string.J)
        var content = activity.getString(R.string.K)
        var doBtnText = activity.getString(R.string.I)
        var cancelText = activity.getString(R.string.t)
        var showCancel = false
        if (!success) {
            title = activity.getString(R.string.L)
            if (errorCode == -20002) {
                content = activity.getString(R.string.q0)
            } else {
                content = activity.getString(R.string.r0)
            }
            doBtnText = activity.getString(R.string.h0)
            cancelText = ""
            showCancel = false
        } else {
            // Only success reaches the two-button branch, so its cancel text stays at the default
            // string t.
            showCancel = true
        }
        if (showCancel) {
            DialogManager.getInstance().getConfirmAndCancelDialog(
                activity,
                title,
                content,
                doBtnText,
                cancelText,
                false,
                true,
                object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder?, clickType: DialogBuilder.CLICK?): Boolean {
                        when (clickType) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                // Confirm opens the local video and photo screen for mDevId with
                                // the current theme id, but only after a successful download.
                                if (success) UrlRouterUtils.gotoLocalVideoPhoto(activity, mDevId, CameraUIThemeUtils.getCurrentThemeId())
                            }
                            // In both branches a dismiss is the only click that reaches the
                            // listener.
                            DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(builder)
                            else -> {}
                        }
                        return true
                    }
                }
            )?.show()
        } else {
            DialogManager.getInstance().getConfirmDialog(
                activity,
                title,
                content,
                doBtnText,
                false,
                true,
                object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder?, clickType: DialogBuilder.CLICK?): Boolean {
                        when (clickType) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                if (success) UrlRouterUtils.gotoLocalVideoPhoto(activity, mDevId, CameraUIThemeUtils.getCurrentThemeId())
                            }
                            DialogBuilder.CLICK.TYPE_DISMISS -> listener?.onDismiss(builder)
                            else -> {}
                        }
                        return true
                    }
                }
            )?.show()
        }
    }

    fun updateDownloadProgress(progress: Int) {
        // A non-zero progress that arrives while no dialog exists is dropped, because the apply
        // block below runs on null and does nothing.
        if (progress == 0 && downloadDialog == null) {
            downloadDialog = DialogManager.getInstance().getProgressDialog(activity, activity.getString(R.string.P1), true, false, true) { _, clickType ->
                when (clickType) {
                    // The dialog's cancel button stops the download through the presenter; every
                    // other click is ignored.
                    DialogBuilder.CLICK.TYPE_CANCEL -> presenter.stopDownLoad()
                    else -> {}
                }
                true
            }
        }
        downloadDialog?.apply {
            show()
            val content = try {
                // Below 100 the percentage is formatted into string M, so 45 goes into that
                // template. At 100 or more the completion text J is used, and the dialog stays
                // open until showDownloadResult or dismissDownloadDialog closes it.
                if (progress < 100) {
                    String.format(activity.resources.getString(R.string.M), progress)
                } else {
                    activity.resources.getString(R.string.J)
                }
            } catch (e: Exception) {
                "$progress%"
            }
            setProgress(progress, content, 0L)
        }
    }

    /**
     * showDownloadResult calls this, and it can also be called directly to close the dialog
     * without showing a result.
     */
    fun dismissDownloadDialog() {
        downloadDialog?.dismiss()
        downloadDialog = null
    }

    /**
     * The dialog has an empty title, and its last flag is false, unlike the delete and download
     * confirmations. Only confirm acts: it starts the format and then notifies the listener.
     */
    fun showFormatSdConfirmDialog(listener: BooleanCallback?) {
        DialogManager.getInstance().getConfirmAndCancelDialog(
            activity,
            "",
            activity.getString(R.string.Y0),
            activity.getString(R.string.h0),
            activity.getString(R.string.t),
            false,
            false
        ) { builder, clickType ->
            when (clickType) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    presenter.formatSdCard()
                    listener?.onConfirm(builder)
                }
                else -> {}
            }
            true
        }?.show()
    }

    /**
     * Shows the same message as the format confirmation with a single button. The click type is
     * ignored, so any reported click, including a dismiss, reaches onConfirm.
     */
    fun showFormatSdInfoDialog(listener: BooleanCallback?) {
        DialogManager.getInstance().getConfirmDialog(
            activity,
            "",
            activity.getString(R.string.Y0),
            activity.getString(R.string.h0),
            false,
            false
        ) { builder, _ ->
            listener?.onConfirm(builder)
            true
        }?.show()
    }

    /**
     * Every click this handler receives finishes the activity, because the click type is not
     * checked.
     */
    fun showExitDialog() {
        DialogManager.getInstance().getConfirmDialog(
            activity,
            activity.resources.getString(R.string.R1),
            activity.resources.getString(R.string.a1),
            activity.resources.getString(R.string.Q1),
            false,
            false
        ) { _, _ ->
            activity.finish()
            true
        }?.show()
    }
}
