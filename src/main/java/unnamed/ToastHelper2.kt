package unnamed

import android.content.Context
import kotlin.math.roundToInt

/** Screen size helpers (only what callers in the build use). */
object ToastHelper2 {
    @JvmStatic
    val instance: ToastHelper2
        get() = this

    /** dp to whole pixels, rounded to the nearest. */
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
