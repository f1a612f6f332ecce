/*
 * Keeps at most one loading dialog, built in code on the activity found behind the given context,
 * and holds it only through a weak reference. Every show form ends in show, which first closes the
 * current dialog; every hide form ends in dismiss. Callers can wait for the close through
 * isShowing, whose listeners are told once by the dialog's dismiss listener and then dropped.
 * showSuccess closes its own dialog after a second unless another show has replaced it.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * The app's one modal loading indicator: a spinner with an optional message. Showing it again
 * replaces the one shown before; every hide/dismiss form closes it.
 */
object GlobalLoadingDialog {

    private const val SUCCESS_SHOW_MS = 1000L

    /**
     * Weak, so this object alone does not keep a dialog, and with it its activity, from being
     * collected.
     */
    private var dialogRef: WeakReference<Dialog>? = null
    /**
     * Waiting listeners; each is told at most once, since the list is emptied on every close.
     */
    private val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Unwraps context wrappers until an activity turns up; an application context gives null, so
     * show does nothing and returns null.
     */
    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun show(context: Context?, message: CharSequence? = null, cancelable: Boolean = false): Dialog? {
        val activity = activityOf(context) ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        // Closing the current dialog first keeps at most one up.
        dismiss()
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // 24 dp in pixels: at density 2.0 the padding is 48 px.
            val pad = (24 * activity.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
            addView(ProgressBar(activity))
            if (!message.isNullOrEmpty()) {
                addView(TextView(activity).apply {
                    text = message
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                })
            }
        }
        val dialog = Dialog(activity).apply {
            setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(cancelable)
            setCanceledOnTouchOutside(false)
            // The identity check keeps the close of a replaced dialog from forgetting the newer
            // one; that close still tells the listeners waiting at the time.
            setOnDismissListener { d ->
                if (dialogRef?.get() === d) dialogRef = null
                // Copied and emptied before calling, so a listener that registers again through
                // isShowing is kept for the next close rather than dropped.
                val listeners = dismissListeners.toList()
                dismissListeners.clear()
                listeners.forEach { it.onDismiss(d) }
            }
        }
        dialogRef = WeakReference(dialog)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun show(context: Context?, messageRes: Int) {
        show(context, context?.getString(messageRes))
    }

    @JvmStatic
    fun showWithMessage(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Context?, message: CharSequence? = null) = show(context, message)

    @JvmStatic
    fun showLoading(context: Context?, messageRes: Int) = show(context, messageRes)

    @JvmStatic
    fun showLoadingDialog(context: Context?) = show(context)

    @JvmStatic
    fun showProgress(context: Context?) = show(context)

    @JvmStatic
    fun showProgressDialog(context: Context?) = show(context)

    /**
     * Shows a tick for a moment, then closes.
     */
    @JvmStatic
    fun showSuccess(context: Context?) {
        val dialog = show(context, "\u2713") ?: return
        // The check stops the timer from closing a dialog shown later by another call.
        handler.postDelayed({ if (dialogRef?.get() === dialog) dismiss() }, SUCCESS_SHOW_MS)
    }

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Whether the indicator is up; if it is, [listener] is told once it closes.
     */
    @JvmStatic
    fun isShowing(listener: DialogInterface.OnDismissListener?): Boolean {
        val showing = dialogRef?.get()?.isShowing == true
        // A listener already waiting is not added twice.
        if (showing && listener != null && listener !in dismissListeners) dismissListeners.add(listener)
        return showing
    }

    @JvmStatic
    fun dismiss() {
        val dialog = dialogRef?.get()
        // Forgotten before closing, so the dismiss listener's check finds nothing to clear and a
        // failed close still leaves no dialog remembered.
        dialogRef = null
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window was already gone with its activity.
            }
        }
    }

    @JvmStatic
    fun hide() = dismiss()

    @JvmStatic
    fun hideLoading() = dismiss()

    @JvmStatic
    fun dismissLoading() = dismiss()

    @JvmStatic
    fun hideProgress() = dismiss()

    @JvmStatic
    fun hideLoadingDialog() = dismiss()

    @JvmStatic
    fun dismissProgressDialog() = dismiss()

    @JvmStatic
    fun dismissAll() = dismiss()

    @JvmStatic
    fun j() = dismiss()

    @JvmStatic
    fun release() {
        // Drops pending success timers and the waiting listeners without telling them, then
        // closes.
        handler.removeCallbacksAndMessages(null)
        dismissListeners.clear()
        dismiss()
    }
}
