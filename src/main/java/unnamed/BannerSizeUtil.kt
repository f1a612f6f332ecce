package unnamed

import android.content.res.Resources
import android.view.View

/** Sizes of the ad banner: the screen width less 16dp a side, at a 343:96 ratio. */
object BannerSizeUtil {

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Gives the banner its height for the width it has (or the screen's, before its first layout). */
    @JvmStatic
    fun adjustBannerSize(view: View) {
        val width = if (view.width > 0) view.width
        else view.resources.displayMetrics.widthPixels - dp2px(16f) * 2
        val params = view.layoutParams ?: return
        params.height = width * 96 / 343
        view.layoutParams = params
    }
}
