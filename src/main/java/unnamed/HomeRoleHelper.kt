package unnamed

import android.content.Context

/** The loading dialog of the security and home pages (LoadingDialog3's): shown over a page, hidden once the call is answered. */
object HomeRoleHelper {
    fun showLoading(context: Context?) {
        LoadingDialog3.show(context)
    }

    fun hideLoading() {
        LoadingDialog3.dismiss()
    }
}
