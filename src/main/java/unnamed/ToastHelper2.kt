package unnamed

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
}
