package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat

/** The status bar over a container page: its colour and whether its icons are dark (on a light bar). */
object StatusBarUtils2 {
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
        setStatusBar(activity, !ThemeUtils2.getTheme(miniAppId).isDark(), android.graphics.Color.TRANSPARENT)
}
