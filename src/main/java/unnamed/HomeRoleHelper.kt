package unnamed

import android.content.Context

/** The loading dialog of the security and home pages (GlobalLoadingDialog's): shown over a page, hidden once the call is answered. */
object HomeRoleHelper {
    fun showLoading(context: Context?) {
        GlobalLoadingDialog.show(context)
    }

    fun hideLoading() {
        GlobalLoadingDialog.dismiss()
    }
}
