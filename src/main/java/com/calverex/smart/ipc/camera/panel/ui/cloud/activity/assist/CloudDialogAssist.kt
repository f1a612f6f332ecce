/*
 * Builds and shows the cloud screen's dialogs and toasts through DialogManager, using the Activity
 * given at construction, and turns dialog clicks into calls on small listener interfaces. Only the
 * download progress dialog and the loading dialog are kept in fields: they are reused across show
 * calls and cleared by the dismiss methods, while every other dialog is built fresh and not kept.
 * The download flow runs showDownloadProgressDialog to create the dialog, then
 * updateDownloadProgress while it exists, and finally dismissDownloadDialog to drop it.
 * showConfirmAndCancelDialog seeds that progress at 0, and showOpenVideoDialog closes it.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist

import android.Manifest
import android.app.Activity
import android.content.Context
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus.DeleteCheckListener
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus.DeleteStatus
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.CLICK
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.DialogItemClick
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.ipc.panel.api.dialog.IProgressDialog
import unnamed.DialogManager
import unnamed.PermissionRequestUtils
import unnamed.TimeUtils
import unnamed.ToastUtils
import java.util.TimeZone

/**
 * Cloud related dialog assist
 *
 */
class CloudDialogAssist(mContext: Activity) {
    /**
     * Null until the matching show method creates a dialog, and again after the matching dismiss
     * method.
     */
    private var downloadProgressDialog: IProgressDialog? = null
    private var loadingDialog: IProgressDialog? = null
    /**
     * Used for string lookups and as the dialog context wherever a method takes no context of its
     * own.
     */
    private var activity: Activity

    init {
        activity = mContext
    }

    fun dismissDownloadDialog() {
        downloadProgressDialog?.dismiss()
        // Cleared so the next showDownloadProgressDialog builds a new dialog instead of reusing
        // the dismissed one.
        downloadProgressDialog = null
    }

    fun dismissAllDialogs() {
        dismissDownloadDialog()
        dismissLoadingDialog()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showConfirmDialog(
        context: Context,
        dialogTitle: String?,
        dialogMsg: String?,
        dialogBtnTxt: String?
    ) {
        // No click callback is given, so the caller is told nothing when the dialog closes.
        DialogManager.getInstance().getConfirmDialog(context, dialogTitle, dialogMsg, dialogBtnTxt, false, true,
            null)?.show()
    }

    fun showConfirmDialogWithListener(
        context: Context,
        dialogTitle: String?,
        dialogMsg: String?,
        dialogBtnTxt: String?,
        dialogClickListener: DialogClickListener?
    ) {
        DialogManager.getInstance().getConfirmDialog(
            context, dialogTitle, dialogMsg, dialogBtnTxt,
            false, false
        ) { dialog, click ->
            if (click == CLICK.TYPE_CONFIRM) {
                dialogClickListener?.onConfirm()
            } else {
                dialogClickListener?.onDismiss()
            }
            true
        }?.show()
    }

    fun showDeleteStatusDialog(
        deleteStatus: DeleteStatus, mSelectStartTime: Long,
        mSelectEndTime: Long,
        allDay : Boolean,
        belongDay : Boolean,
        listener: DeleteCheckListener?
    ) {
        // Only these two statuses show a dialog; any other DeleteStatus shows nothing and does not
        // call the listener.
        if (deleteStatus == DeleteStatus.DELETE_TIME_RANGE_ERROR) {
            DialogManager.getInstance()
                .getConfirmDialog(
                    activity,
                    "",
                    activity.getString(R.string.W),
                    activity.getString(R.string.h0), false, true, null)?.show()
        } else if (deleteStatus == DeleteStatus.DELETE_TIME_RECHECK) {
            val titleResId = if(allDay) R.string.U else R.string.Z
            val title = activity.getString(titleResId)

            // The selected times are in seconds and are multiplied by 1000 for formatting in the
            // device's default time zone. For example, a start of 3600 becomes 3600000 ms. The
            // message is a label, a newline, then "start - end". When belongDay is false, the
            // R.string.X text is placed before the end time.
            val date = if (allDay) {
                activity.getString(R.string.V)
            } else {
                "${activity.getString(R.string.a0)}\n${TimeUtils.formatTime(
                    mSelectStartTime * 1000,
                    true,
                    TimeZone.getDefault()
                )} - ${if (!belongDay)activity.getString(R.string.X) else ""}${
                    TimeUtils.formatTime(mSelectEndTime * 1000,
                        true,
                        TimeZone.getDefault())}"
            }

            val confirmDialog: IDialog? =
                DialogManager
                    .getInstance()
                    .getConfirmAndCancelDialog(
                        activity,
                        title,
                        date,
                        activity.getString(R.string.C),
                        activity.getString(R.string.t), false, true) { dialog, click ->
                        when (click) {
                            CLICK.TYPE_CONFIRM -> {
                                listener?.onDeleteCheck(true)
                            }
                            CLICK.TYPE_DISMISS -> {
                                listener?.onDeleteCheck(false)
                            }
                            else -> {
                            }
                        }
                        true
                    }
            confirmDialog?.show()
        }
    }

    fun showLoadingDialog(title: String?) {
        // Created once and then reused, so later calls only show it again and update its title.
        if (loadingDialog == null) {
            loadingDialog = DialogManager.getInstance().getProgressDialog(activity, null, true, false, true, null)
        }
        loadingDialog?.show()
        // The progress is fixed at 100 and the given title is used as the text.
        loadingDialog?.setProgress(100, title, 0)
    }

    fun confirmStopRecording(isRecording: Boolean, callback: RecordCallback?) {
        // When nothing is recording, onStop is called at once and no dialog is shown.
        if (isRecording) {
            DialogManager.getInstance()
                .getConfirmAndCancelDialog(
                    activity, activity.getString(R.string.G1),
                    activity.getString(R.string.M1),
                    activity.getString(R.string.a),
                    activity.getString(R.string.t), false, true
                ) { dialog, click ->
                    when (click) {
                        CLICK.TYPE_CONFIRM -> callback?.onStop()
                        // Both dismiss and cancel keep the recording going.
                        CLICK.TYPE_DISMISS, CLICK.TYPE_CANCEL -> callback?.onContinue()
                        else -> {
                        }
                    }
                    true
                }?.show()
        } else {
            callback?.onStop()
        }
    }

    fun showSingleChooseDialog(listener: SingleChooseListener?) {
        val items =
            arrayOf(
                activity.getString(R.string.Y),
                activity.getString(R.string.T)
            )

        val dialog = DialogManager.getInstance()
            .getSingleChooseDialog(activity, "", activity.getString(R.string.W), items, false, true, SingleChooseClick(listener))
        // Touching outside the dialog closes it.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
    }

    fun showConfirmAndCancelDialog(clickListener: DialogClickListener?) {
        DialogManager.getInstance()
            .getConfirmAndCancelDialog(
                activity,
                activity.getString(R.string.N),
                activity.getString(R.string.O),
                activity.getString(R.string.a),
                activity.getString(R.string.t), false, true
            ) { dialog, click ->
                when (click) {
                    CLICK.TYPE_CONFIRM -> {
                        // Confirm goes ahead only if the WRITE_EXTERNAL_STORAGE check passes,
                        // using request code 10. If the check fails, neither listener method is
                        // called.
                        if (PermissionRequestUtils.checkPermission(
                                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10
                            )) {
                            // This only updates an existing download dialog and does nothing if
                            // none has been shown.
                            updateDownloadProgress(0)
                            if (clickListener != null) clickListener.onConfirm()
                        }
                    }

                    // Only cancel reports onDismiss here, and a dismiss click calls nothing,
                    // unlike showConfirmDialogWithListener.
                    CLICK.TYPE_CANCEL -> {
                        clickListener?.onDismiss()
                    }

                    else -> {
                    }
                }
                true
            }?.show()
    }

    fun showOpenVideoDialog(devId : String?) {
        // Any download progress dialog is closed before this dialog opens.
        dismissDownloadDialog()
        val dialog = DialogManager
            .getInstance()
            .getConfirmAndCancelDialog(
                activity,
                activity.resources.getString(R.string.J),
                activity.resources.getString(R.string.K),
                activity.resources.getString(R.string.I),
                activity.resources.getString(R.string.t),
                false,
                true
            ) { dialog, click ->
                if (click == CLICK.TYPE_CONFIRM) {
                    // Navigation uses the application context and the current theme id.
                    UrlRouterUtils.gotoLocalVideoPhoto(activity.applicationContext, devId, CameraUIThemeUtils.getCurrentThemeId())
                }
                true
            }
        dialog?.show()
    }

    /**
     * update download progress.
     *
     * @param progress the progress to update.
     */
    fun updateDownloadProgress(progress: Int) {
        // Does nothing while no download dialog exists, so updates sent before
        // showDownloadProgressDialog are dropped.
        downloadProgressDialog?.let {
            var progressTitle = ""
            try {
                // Below 100 the progress is formatted into the R.string.M template, and at 100 or
                // more the R.string.J text is used. If the lookup or formatting throws, the title
                // becomes plain percentage text, for example 42 gives "42%".
                progressTitle =
                    if (progress < 100) String.format(
                        activity.getString(R.string.M),
                        progress
                    ) else activity.getString(R.string.J)
            } catch (ignored: Exception) {
                progressTitle = "$progress%"
            }
            it.setProgress(progress, progressTitle, 0)
        }
    }

    /**
     * show the download progress.
     * @param onCancelListener the callback when cancel.
     */
    fun showDownloadProgressDialog(onCancelListener: CloudProgressView.OnCancelListener?) {
        // An existing dialog is reused, which keeps the cancel listener from the first call.
        if (downloadProgressDialog == null) {
            downloadProgressDialog = DialogManager.getInstance().getProgressDialog(
                activity, activity.getString(R.string.P1), true, false, true) { dialog, click ->
                onCancelListener?.onCancel()
                true
            }
        }
        // The progress is set to 1 before showing, so the dialog opens with a formatted title
        // instead of the empty default.
        updateDownloadProgress(1)
        downloadProgressDialog?.show()
    }

    interface SingleChooseListener {
        fun onItemSelected(index : Int)

        fun onCancelClick()
    }

    /**
     * Adapts DialogManager's item clicks to SingleChooseListener. A null listener is allowed, and
     * every click is still consumed by returning true.
     */
    class SingleChooseClick(private val mListener: SingleChooseListener?) :
        DialogItemClick<String> {
        override fun onItemClick(
            builder: DialogBuilder?,
            clickType: CLICK?,
            index: Int,
            item: String?
        ): Boolean {
            if (null != mListener) {
                // The index is forwarded whatever the click type is.
                mListener.onItemSelected(index)
            }
            return true
        }

        override fun onClick(builder: DialogBuilder?, clickType: CLICK?): Boolean {
            // Only a cancel click is forwarded, and other button types are consumed silently.
            if (clickType == CLICK.TYPE_CANCEL) {
                mListener?.onCancelClick()
            }
            return true
        }
    }

    interface DialogClickListener {
        fun onConfirm()
        fun onDismiss()
    }

    fun showTipToast(
        mContext: Context, tips: String?, drawableResId: Int, duration: Int, gravity: Int, offsetX: Int,
        offsetY: Int
    ) {
        // Resources.getDrawable throws Resources.NotFoundException for an id that does not exist,
        // before any toast is shown.
        val drawable = mContext.resources.getDrawable(drawableResId)
        ToastUtils.showToast(
            mContext,
            tips,
            drawable,
            duration,
            gravity,
            offsetX,
            offsetY
        )
    }
}
