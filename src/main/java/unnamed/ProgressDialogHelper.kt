package unnamed

import android.app.ProgressDialog
import android.content.Context

/** The app's one progress dialog: shown over the current screen while a request runs. */
object ProgressDialogHelper {

    private var progress: ProgressDialog? = null

    @JvmStatic
    @JvmOverloads
    fun showProgress(context: Context, message: String?, cancelable: Boolean = false) {
        dismissProgress()
        val dialog = ProgressDialog(context)
        dialog.setCancelable(cancelable)
        if (message != null) dialog.setMessage(message)
        dialog.show()
        progress = dialog
    }

    @JvmStatic
    fun showProgressWithMessage(context: Context, messageRes: Int) {
        showProgress(context, context.getString(messageRes))
    }

    @JvmStatic
    fun dismissProgress() {
        val dialog = progress ?: return
        progress = null
        if (dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
                // The screen it was shown on is already gone.
            }
        }
    }

    /** A progress dialog of its own for the caller to show and dismiss (the web page's media upload). */
    @JvmStatic
    fun createLoading(context: Context, message: String?): ProgressDialog {
        val dialog = ProgressDialog(context)
        dialog.setCancelable(false)
        if (!message.isNullOrEmpty()) dialog.setMessage(message)
        return dialog
    }

    /** Whether the progress dialog is showing. */
    @JvmStatic
    fun isLoading(): Boolean = progress?.isShowing == true

    /** The same progress dialog under the names the add-member page calls. */
    @JvmStatic
    fun showLoading(context: Context, message: String?) = showProgress(context, message)

    @JvmStatic
    fun showLoading(context: Context, messageRes: Int) = showProgressWithMessage(context, messageRes)

    @JvmStatic
    fun hideLoading() = dismissProgress()

    @JvmStatic
    fun dismissLoading() = dismissProgress()

    /** The same progress dialog under the names the link-account page calls. */
    @JvmStatic
    fun showDialog(context: Context, message: String?) = showProgress(context, message)

    @JvmStatic
    fun dismissDialog() = dismissProgress()
}
