package unnamed

import android.app.Dialog
import android.content.Context
import com.calverex.smart.ota.ui.kit.R as KitR
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The firmware pages' dialogs, shown through the app's FamilyDialogUtils. A dialog given an action
 * without a listener runs it once when it goes away, by its button or by back.
 */
object ConfirmDialogUtils {

    /** One button that only closes the dialog. */
    @JvmStatic
    fun showSingleButton(context: Context, message: String, confirm: String): Dialog? =
        FamilyDialogUtils.showConfirmAndCancelDialog(context, "", message, confirm, null, false, true, null)

    /** One button; onDismiss runs once the dialog goes away. */
    @JvmStatic
    fun showDialog(context: Context, message: String, confirm: String, onDismiss: (() -> Unit)? = null): Dialog? =
        whenGone(showSingleButton(context, message, confirm), onDismiss)

    @JvmStatic
    fun show(context: Context, message: String, confirm: String): Dialog? = showSingleButton(context, message, confirm)

    /** A text to enter under the title (the light scene's name); the listener takes it or refuses it. */
    @JvmStatic
    fun showTipDialog(context: Context, title: String, listener: FamilyDialogUtils.SaveListener): Dialog? =
        FamilyDialogUtils.showInputDialog(context, title, "", "", "", listener)

    /** Confirm and cancel under the title and message (the warning icon the caller asks for is the dialog's own). */
    @JvmStatic
    fun showConfirmDialog(
        context: Context, title: String, message: String, confirm: String, cancel: String, forceIcon: Boolean,
        listener: BooleanConfirmAndCancelListener
    ): Dialog? = FamilyDialogUtils.showBooleanConfirmAndCancelDialog(context, title, message, confirm, cancel, true, listener)

    /** The message with confirm and cancel. */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: String, listener: BooleanConfirmAndCancelListener): Dialog? =
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context, "", message, context.getString(com.calverex.smart.uispecs.R.string.b),
            context.getString(com.calverex.smart.uispecs.R.string.c), listener
        )

    /** One button; the listener hears how the dialog went away. No page, no dialog. */
    @JvmStatic
    fun show(context: Context?, message: String, confirm: String, listener: BooleanConfirmAndCancelListener): Dialog? =
        context?.let { FamilyDialogUtils.showConfirmAndCancelDialog(it, "", message, confirm, null, false, true, listener) }

    @JvmStatic
    fun showConfirmAndCancel(
        context: Context, title: String, confirm: String, cancel: String,
        listener: BooleanConfirmAndCancelListener, message: String = ""
    ): Dialog? = FamilyDialogUtils.showConfirmAndCancelDialog(context, title, message, confirm, cancel, true, true, listener)

    /** The message with the confirm button, under a warning line. */
    @JvmStatic
    fun showUpdateDialog(
        context: Context, message: String, confirm: String, cancel: String,
        listener: BooleanConfirmAndCancelListener, warning: String
    ): Dialog? = FamilyDialogUtils.showConfirmAndCancelDialog(context, warning, message, confirm, cancel, true, true, listener)

    @JvmStatic
    fun showWithCancel(
        context: Context, message: String, confirm: String, cancel: String,
        listener: BooleanConfirmAndCancelListener
    ): Dialog? = FamilyDialogUtils.showConfirmAndCancelDialog(context, "", message, confirm, cancel, true, false, listener)

    @JvmStatic
    fun showAlert(context: Context, message: String, confirm: String, onDismiss: (() -> Unit)? = null): Dialog? =
        whenGone(showSingleButton(context, message, confirm), onDismiss)

    @JvmStatic
    fun showTip(context: Context, message: String, confirm: String, title: String, onDismiss: (() -> Unit)?): Dialog? =
        whenGone(FamilyDialogUtils.showConfirmAndCancelDialog(context, title, message, confirm, null, false, true, null), onDismiss)

    /** Asks whether to leave the page while the device upgrades; onExit runs on confirm. */
    @JvmStatic
    fun showExitConfirm(context: Context, onExit: () -> Unit): Dialog? {
        return FamilyDialogUtils.showConfirmAndCancelDialog(
            context, context.getString(KitR.string.ota_exit_title), context.getString(KitR.string.ota_exit_message),
            context.getString(KitR.string.ota_upgrade_continue), context.getString(com.calverex.smart.base.R.string.cancel),
            true, true, object : BooleanConfirmAndCancelListener {
                override fun onConfirm(data: Any?): Boolean {
                    onExit()
                    return true
                }

                override fun onCancel(data: Any?): Boolean = true
            })
    }

    private fun whenGone(dialog: Dialog?, action: (() -> Unit)?): Dialog? {
        if (dialog != null && action != null) {
            dialog.setOnDismissListener { action() }
        }
        return dialog
    }
}
