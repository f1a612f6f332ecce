package unnamed

import android.content.Context

/** Dp to pixels (DensityUtils4's rule), under the name the pull floor calls. */
object DensityUtil2 {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = DensityUtils4.dip2px(context, dp)
}
