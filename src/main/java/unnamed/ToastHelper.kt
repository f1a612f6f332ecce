package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * Both methods behave the same and drop null messages silently.
 */
object ToastHelper {

    fun showToast(context: Context, msg: String?) {
        if (msg != null)
            ToastUtils2.showShort(context, msg)
    }

    /** A long toast; null messages are dropped too. */
    @JvmStatic
    fun showLong(context: Context, msg: String?) {
        if (msg != null)
            ToastUtil.show(context, msg, android.widget.Toast.LENGTH_LONG)
    }

    fun showMessage(context: Context, msg: String?) {
        if (msg != null)
            ToastUtils2.showShort(context, msg)
    }

    /** Asks the user to go to a setting: the positive button (its text a string resource) or cancel. */
    fun showSettingDialog(
        context: Context,
        message: String,
        title: String,
        positiveText: Int,
        onPositiveClick: () -> Unit,
        onCancelClick: () -> Unit,
    ) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context, title, message, context.getString(positiveText), null,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() = onPositiveClick()
                override fun onCancelClick() = onCancelClick.invoke()
            },
        )
    }

    /** A tip with two buttons that only close it. */
    fun showTipDialog(context: Context, content: String, confirmText: String, cancelText: Int) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, null, content, confirmText, context.getString(cancelText), null as FamilyDialogUtils.ConfirmAndCancelListener?)
    }

    /** Colours the page's status and navigation bars. */
    fun setSystemBarColor(activity: Activity, color: Int) = SystemBarUtils.setSystemBarColor(activity, color)

    /** Colours the page's status and navigation bars with the theme's system bar colour. */
    fun setupSystemBar(activity: Activity) =
        setSystemBarColor(activity, ContextCompat.getColor(activity, ThemeR.color.system_bar_color))

    fun dp2px(context: Context, dp: Float): Int = SceneUiHelper.dp2px(context, dp)

    /** A toast of a result type (the text alone shows, as SceneUiHelper's). */
    fun showToast(context: Context, text: CharSequence?, type: ToastType) = SceneUiHelper.showToast(context, text, type)

    /** A dialog that only informs: its message (laid out by gravity), its title and one button. */
    fun showTipDialog(context: Context, message: String, title: String, buttonRes: Int, gravity: Int) =
        SceneUiHelper.showInfoDialog(context, message, title, buttonRes, gravity)

    /** A confirm/cancel dialog; confirmCallback runs on confirm. */
    fun showConfirmDialog(context: Context, title: String?, message: String?, confirmCallback: () -> Unit) =
        SceneUiHelper.showConfirmDialog(context, title, message, onConfirm = confirmCallback)
}
