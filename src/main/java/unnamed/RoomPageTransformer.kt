package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/** The room pager's page change: a page fades to half as it slides a whole page away from the middle. */
class RoomPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - min(1f, abs(position)) / 2f
    }
}
