package unnamed

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** Screen size helpers, the theme change listener, toasts, dialogs and the status bar colour (only what callers in the build use). */
object SceneUiHelper {
    @JvmStatic
    val instance: SceneUiHelper
        get() = this

    fun dpToPx(context: Context, dp: Float): Int = ContextDensityUtils.dpToPx(context, dp)

    /** The one listener told of a theme change (the scene widget's); a new one replaces it. */
    @Volatile
    private var themeChangeCallback: (() -> Unit)? = null

    fun addThemeChangeCallback(callback: () -> Unit) {
        themeChangeCallback = callback
    }

    fun removeThemeChangeCallback() {
        themeChangeCallback = null
    }

    /** A click listener that ignores a second tap within 500 ms of the last one it passed on. */
    fun setOnDebouncedClick(view: View, action: (View) -> Unit) {
        var last: Long? = null
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            val previous = last
            if (previous == null || now - previous >= 500L) {
                last = now
                action(v)
            }
        }
    }

    /** A short toast; the type's icon art is not in the tree, so the text alone shows (none when empty). */
    fun showToast(context: Context, text: CharSequence?, type: ToastType = ToastType.RIGHT) =
        ToastUtil.showToast(context, text)

    /** A short tip toast. */
    fun showTipToast(context: Context, text: CharSequence?) = ToastUtil.showToast(context, text)

    /** A short toast with the text. */
    fun show(context: Context, text: CharSequence?) = ToastUtil.showToast(context, text)

    /** A short toast; [onDismissListener] runs once it has gone. */
    fun showWithDismiss(context: Context, text: CharSequence?, onDismissListener: () -> Unit) {
        val toast = android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT)
        toast.addCallback(object : android.widget.Toast.Callback() {
            override fun onToastHidden() = onDismissListener()
        })
        toast.show()
    }

    /** A confirm/cancel dialog; onConfirm runs on confirm. */
    fun showConfirmDialog(context: Context, title: String?, message: String? = null, onConfirm: () -> Unit) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, title, message, object : FamilyDialogUtils.ConfirmAndCancelListener {
            override fun onConfirmClick() = onConfirm()
            override fun onCancelClick() = Unit
        })
    }

    /** A confirm/cancel dialog with its own button texts (string ids; the default ones when null); onCancel runs on cancel. */
    fun showConfirmDialog(
        anchor: Context,
        title: String?,
        message: String? = null,
        confirmText: Int? = null,
        cancelText: Int? = null,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null,
    ) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            anchor, title, message, confirmText?.let(anchor::getString), cancelText?.let(anchor::getString),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() = onConfirm()
                override fun onCancelClick() {
                    onCancel?.invoke()
                }
            },
        )
    }

    /** A toast of a result (success, error ...): the text alone shows, as [showToast]. */
    fun showStatusToast(context: Context, text: CharSequence?, type: ToastType) = showToast(context, text, type)

    /** A dialog that only informs: its title, its content (laid out by gravity) and one button. */
    fun showInfoDialog(context: Context, content: String, title: String, buttonRes: Int, gravity: Int = Gravity.CENTER) {
        FamilyDialogUtils.showConfirmDialog(context, title, content, context.getString(buttonRes), null as FamilyDialogUtils.ConfirmListener?)
            ?.findViewById<TextView>(android.R.id.message)?.gravity = gravity
    }

    /** Colours the status bar. */
    fun setStatusBarColor(activity: Activity, color: Int) = SystemBarUtils.setStatusBarColor(activity, color)

    /** [SceneUiHelper] itself, as the scene menu calls it. */
    val helper: SceneUiHelper
        get() = this

    /** A toast of a type (the delay and run result pages' name for [showToast]). */
    fun showTypeToast(context: Context, text: CharSequence?, type: ToastType) = showToast(context, text, type)

    /** The screen's width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The status bar's height in pixels (0 when the system gives none). */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** [setOnDebouncedClick] under the delay page's name. */
    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = setOnDebouncedClick(view, action)

    /** [dpToPx] under the delay page's name. */
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** The screen's height in pixels. */
    fun getHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels
}
