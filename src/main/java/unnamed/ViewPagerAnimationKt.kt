/*
 * Animates a ViewPager2 to page item over duration by driving a fake drag from a ValueAnimator,
 * whose start begins the drag and whose end finishes it.
 */
package unnamed

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.android.common.utils.L
import kotlin.math.floor

fun ViewPager2.smoothScrollToPage(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),

    pagePxWidth: Int = this.width - floor((this.width / 3f)).toFloat().toInt() * 2,
) {
    L.e("currentPagewidth 1", (this.width / 3).toString())
    L.e("currentPagewidth", pagePxWidth.toString())
    // The default page width is width minus twice floor(width / 3): at 1080 px that is 360, so
    // moving from page 0 to page 2 drags 720 px.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    // Each frame drags only the change since the last value, negated because a positive fakeDragBy
    // moves toward earlier pages.
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator?) {
            endFakeDrag()
        }

        // Cancelling still ends the fake drag, since cancel is followed by onAnimationEnd.
        override fun onAnimationCancel(animation: Animator?) { /* Ignored */
        }

        override fun onAnimationRepeat(animation: Animator?) { /* Ignored */
        }
    })
    animator.setInterpolator(interpolator)
    animator.setDuration(duration)
    animator.start()
}
