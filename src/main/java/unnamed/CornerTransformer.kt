package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Fades the pages beside the current one as they slide away; the banner rounds its own corners. */
class CornerTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - 0.3f * abs(position).coerceAtMost(1f)
    }
}
