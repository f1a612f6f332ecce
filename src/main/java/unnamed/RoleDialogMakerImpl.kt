package unnamed

import android.app.AlertDialog
import android.content.Context
import com.calverex.smart.commonbiz.api.family.IRoleDialogMaker
import com.example.smarthome.R

/**
 * The family service's "no permission" dialog (set by the device list pipeline): tells the user
 * the home's administrators own the action; its button runs onConfirm.
 */
class RoleDialogMakerImpl : IRoleDialogMaker {

    override fun showNoPermissionDialog(context: Context, onConfirm: (() -> Unit)?) {
        val activity = context.findActivity()
        if (activity == null || activity.isFinishing) {
            onConfirm?.invoke()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.dashboard_no_permission_title)
            .setMessage(R.string.dashboard_no_permission_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onConfirm?.invoke()
            }
            .show()
    }
}
