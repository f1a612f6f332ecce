package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat

/** The status bar over a container page: its colour and whether its icons are dark (on a light bar). */
object MiniAppStatusBarUtils {
    @JvmStatic
    fun setStatusBar(activity: Activity, lightBar: Boolean, color: Int) {
        activity.window.statusBarColor = color
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.isAppearanceLightStatusBars = lightBar
    }

    /** The card under the status bar takes the same icon style. */
    @JvmStatic
    fun setCardStatusBar(activity: Activity, card: View?, lightBar: Boolean) {
        WindowCompat.getInsetsController(activity.window, card ?: activity.window.decorView)?.isAppearanceLightStatusBars = lightBar
    }

    /** A mini app's page opened: its status bar see-through, dark icons unless the mini app's theme is dark. */
    @JvmStatic
    fun onPageOpened(activity: Activity, miniAppId: String?) =
        setStatusBar(activity, !MiniAppTheme.getTheme(miniAppId).isDark(), android.graphics.Color.TRANSPARENT)

    /** A hosted mini app's page: the given status bar colour, icons by the mini app's theme as onPageOpened. */
    @JvmStatic
    fun applyStatusBar(activity: Activity?, miniAppId: String?, color: Int) {
        activity?.let { setStatusBar(it, !MiniAppTheme.getTheme(miniAppId).isDark(), color) }
    }

    /** Dark icons on a light bar when lightBar is set. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity?, lightBar: Boolean) {
        activity ?: return
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.isAppearanceLightStatusBars = lightBar
    }

    /** The place under the status bar takes the theme's colour: black when dark, else white. */
    @JvmStatic
    fun applyStatusBarColor(activity: Activity?, container: View?, dark: Boolean?) {
        val color = if (dark == true) android.graphics.Color.BLACK else android.graphics.Color.WHITE
        activity?.window?.statusBarColor = color
        container?.setBackgroundColor(color)
    }

    /** A page with its own background image: the status bar see-through over it, icons by the mini app's theme. */
    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity?, miniAppId: String?) {
        activity?.let { onPageOpened(it, miniAppId) }
    }
}
