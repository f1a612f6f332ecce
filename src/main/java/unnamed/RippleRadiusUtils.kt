package unnamed

import android.graphics.drawable.RippleDrawable
import android.os.Build

/** Sets a ripple's radius in pixels; -1 lets the ripple size itself to its bounds. */
object RippleRadiusUtils {
    @JvmStatic
    fun setRadius(drawable: RippleDrawable, radius: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.radius = radius
        }
    }
}
