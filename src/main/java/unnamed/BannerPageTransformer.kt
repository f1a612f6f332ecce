package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Shrinks the pages beside the current one a little, so the banner reads as a row of cards. */
class BannerPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - MIN_SHRINK * abs(position).coerceAtMost(1f)
        page.scaleY = scale
    }

    private companion object {
        const val MIN_SHRINK = 0.1f
    }
}
