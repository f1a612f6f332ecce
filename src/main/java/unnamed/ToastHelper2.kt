package unnamed

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** Screen size helpers, the theme change listener, toasts, dialogs and the status bar colour (only what callers in the build use). */
object ToastHelper2 {
    @JvmStatic
    val instance: ToastHelper2
        get() = this

    fun dpToPx(context: Context, dp: Float): Int = DensityUtils4.dpToPx(context, dp)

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
        var last = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 500L) {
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

    /** A confirm/cancel dialog; onConfirm runs on confirm. */
    fun showConfirmDialog(context: Context, title: String?, message: String? = null, onConfirm: () -> Unit) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, title, message, object : FamilyDialogUtils.ConfirmAndCancelListener {
            override fun onConfirmClick() = onConfirm()
            override fun onCancelClick() = Unit
        })
    }

    /** A dialog that only informs: its title, its content (laid out by gravity) and one button. */
    fun showInfoDialog(context: Context, content: String, title: String, buttonRes: Int, gravity: Int = Gravity.CENTER) {
        FamilyDialogUtils.showConfirmDialog(context, title, content, context.getString(buttonRes), null as FamilyDialogUtils.ConfirmListener?)
            ?.findViewById<TextView>(android.R.id.message)?.gravity = gravity
    }

    /** Colours the status bar. */
    fun setStatusBarColor(activity: Activity, color: Int) = SystemBarUtils.setStatusBarColor(activity, color)
}
