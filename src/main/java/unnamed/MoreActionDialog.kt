package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/** The container's "more" menu for a mini app: its name, and its info. */
class MoreActionDialog(private val activity: Activity, private val app: MiniApp, private val listener: Any?) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(app.displayTitle ?: app.appId)
            .setItems(arrayOf(app.appId)) { _, _ -> MiniAppUtils.showAppInfo(activity, app, "") }
            .show()
    }
}
