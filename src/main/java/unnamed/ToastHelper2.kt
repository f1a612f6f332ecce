package unnamed

import android.content.Context

/** Screen size helpers (only what callers in the build use). */
object ToastHelper2 {
    @JvmStatic
    val instance: ToastHelper2
        get() = this

    fun dpToPx(context: Context, dp: Float): Int = DensityUtils4.dpToPx(context, dp)
}
