package unnamed

import android.os.SystemClock
import android.view.View

import android.content.Context

/** Screen size helpers and the theme change listener (only what callers in the build use). */
object ToastHelper2 {
    @JvmStatic
    val instance: ToastHelper2
        get() = this

    fun dpToPx(context: Context, dp: Float): Int = DensityUtils4.dpToPx(context, dp)

    /** The one listener told of a theme change (the scene widget's); a new one replaces it. */
    @Volatile
    private var themeChangeCallback: (() -> Unit)? = null

    fun addThemeChangeCallback(callback: () -> Unit) {
        themeChangeCallback = callback
    }

    fun removeThemeChangeCallback() {
        themeChangeCallback = null
    }

    /** A click listener that ignores a second tap within 500 ms of the last one it passed on. */
    fun setOnDebouncedClick(view: View, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 500L) {
                last = now
                action(v)
            }
        }
    }
}
