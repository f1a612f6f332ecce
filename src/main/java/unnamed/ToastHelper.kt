package unnamed

import android.app.Activity
import android.content.Context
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
                override fun onCancelClick() = onCancelClick()
            },
        )
    }

    /** A tip with two buttons that only close it. */
    fun showTipDialog(context: Context, content: String, confirmText: String, cancelText: Int) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, null, content, confirmText, context.getString(cancelText), null as FamilyDialogUtils.ConfirmAndCancelListener?)
    }

    /** Colours the page's status and navigation bars. */
    fun setSystemBarColor(activity: Activity, color: Int) = SystemBarUtils.setSystemBarColor(activity, color)
}
