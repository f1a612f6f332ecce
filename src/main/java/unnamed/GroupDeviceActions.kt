package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.calverex.smart.sdk.bean.GroupBean

/** The home's groups in a list dialog; picking one hands it to onPick. */
object GroupDeviceActions {

    @JvmStatic
    fun show(activity: Activity?, groups: List<GroupBean>, onPick: (GroupBean) -> Unit) {
        if (activity == null || activity.isFinishing || groups.isEmpty()) return
        AlertDialog.Builder(activity)
            .setItems(groups.map { it.name ?: "" }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onPick(groups[which])
            }
            .show()
    }
}
