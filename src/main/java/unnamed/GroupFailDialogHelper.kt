package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.example.smarthome.R

/** Lists the devices that did not join a group; the user opens the group anyway or leaves. */
object GroupFailDialogHelper {

    fun showFailDialog(activity: Activity, fails: ArrayList<MeshGroupFailBean>, total: Int, onChoice: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.group_fail_title, fails.size, total))
            .setItems(fails.map { "${it.name}: ${it.failTip}" }.toTypedArray(), null)
            .setPositiveButton(R.string.group_open_panel) { _, _ -> onChoice(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onChoice(false) }
            .setCancelable(false)
            .show()
    }
}
