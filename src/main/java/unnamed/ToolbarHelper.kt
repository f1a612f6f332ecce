package unnamed

import android.app.Activity
import android.view.View

/** A page's own title bar, drawn under the status bar: it is padded down by the status bar's height. */
object ToolbarHelper {
    @JvmStatic
    fun setupToolbar(activity: Activity, titleBar: View?) {
        titleBar ?: return
        titleBar.setPadding(titleBar.paddingLeft, titleBar.paddingTop + StatusBarUtils.getStatusBarHeight(activity),
            titleBar.paddingRight, titleBar.paddingBottom)
    }
}
