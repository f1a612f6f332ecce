package unnamed

import android.content.res.Resources

/** Density-independent pixels in screen pixels. */
object DisplayUtil {
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
