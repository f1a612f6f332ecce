package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The cloud storage page's one-time tip about its AI events (CloudDialogAssist.showCloudTipOnce): the
 * message the page was given, and a button that closes it.
 */
class CloudTipDialog(context: Context, message: String) : AlertDialog(context) {
    init {
        setMessage(message)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
