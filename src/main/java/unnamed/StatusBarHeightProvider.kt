package unnamed

import android.content.res.Resources

/**
 * The height of the status bar in pixels, from the system's own dimension (0 when it has none).
 */
object StatusBarHeightProvider {
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
