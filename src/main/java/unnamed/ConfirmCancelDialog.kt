/*
 * Wraps an AlertDialog whose buttons are given null handlers and rewired once shown. A click asks
 * the listener, and the dialog closes only when the listener answers true.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import com.calverex.smart.login.R
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

/**
 * Asks the user to confirm logging in with the phone's number; the listener's answer (true)
 * closes the dialog.
 */
class ConfirmCancelDialog(context: Context, private val listener: BooleanConfirmAndCancelListener) {
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.login_confirm_phone_login)
        .setPositiveButton(R.string.dialog_confirm, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    init {
        // The buttons can be reached only once the dialog is shown. Setting their click listeners
        // replaces AlertDialog's automatic close on click.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (listener.onConfirm(null)) dialog.dismiss()
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                if (listener.onCancel(null)) dialog.dismiss()
            }
        }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
