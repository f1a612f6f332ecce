/*
 * Spins a loading icon once and then cross-fades it into a cross icon, with bounds and colour
 * filters passed on to both inner drawables. startAnimation runs a value animator, and each update
 * redraws this drawable. draw reads the animated value as a fraction: below 1 it rotates the
 * loading icon by fraction × 360 degrees about the centre. From 0.8 to 1 it shifts alpha from the
 * loading icon to the cross. Above 1, the loading icon is drawn unrotated at its last alpha under
 * the cross.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.calverex.smart.device.list.api.R
import com.calverex.smart.homepage.getAppDimen as getDimenPx

class SwitchLoadingDrawable constructor(
    private val context: Context,
    private val animatorListener: Animator.AnimatorListener
): Drawable(), Drawable.Callback {
    /**
     * This is both the animator's end value and its duration, giving 1.5 seconds. The fraction
     * therefore passes 1 for the last third of the run.
     */
    private val durationSeconds: Float = 1.5F

    private val endFraction: Float = 1.0F

    private val animatorLazy = lazy {
        ValueAnimator.ofFloat(0F, durationSeconds).apply {
            duration = (durationSeconds * 1000).toLong()
            addListener(animatorListener)
            addUpdateListener {
                // With no callback attached, no view shows this drawable, so the animation cancels
                // itself instead of running on.
                if(callback == null) {
                    logInfo("animation => callback is null, stop animation")
                    cancelAnimator()
                }
                invalidateSelf()
            }
        }
    }

    private val loadingDrawableLazy = lazy {
        androidx.core.content.res.ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.ics_home_switch_animation_loading,
            null
        )?.apply {
            // The loading icon starts fully opaque and the cross fully transparent, until the fade
            // changes them.
            alpha = 255
        }
    }

    private val crossDrawableLazy = lazy {
        androidx.core.content.res.ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.ics_home_switch_animation_cross,
            null
        )?.apply {
            alpha = 0
        }
    }

    private val animator by animatorLazy

    private val crossDrawable by crossDrawableLazy

    private val loadingDrawable by loadingDrawableLazy

    private fun cancelAnimator() {
        animator.cancel()
    }

    override fun draw(canvas: Canvas) {

        val fraction = animator.animatedValue as Float

        var isShowLoading = false

        if (fraction < endFraction) {
            isShowLoading = true
            val sc = canvas.save()

            canvas.rotate(
                fraction * 360,
                (bounds.left + bounds.width() / 2).toFloat(),
                (bounds.top + bounds.height() / 2).toFloat()
            )
            loadingDrawable?.draw(canvas)
            canvas.restoreToCount(sc)
        }

        // Cross-fade from the loading icon to the cross icon near the end of the rotation
        if (endFraction - 0.2 <= fraction && fraction <= endFraction) {
            // At fraction 0.9 the loading alpha is (int)(255 × 0.1) = 25 and the cross alpha is
            // 230; at exactly 1 they are 0 and 255. The rotated draw above used the alpha set on
            // the previous frame.
            val alphaTemp = (255 * (endFraction - fraction)).toInt()
            loadingDrawable?.alpha = alphaTemp
            crossDrawable?.alpha = 255 - alphaTemp
        }

        if (!isShowLoading) {
            loadingDrawable?.draw(canvas)
        }
        crossDrawable?.draw(canvas)
    }

    override fun getIntrinsicHeight(): Int {
        // Height returns the width, so the intrinsic size is always square.
        return intrinsicWidth
    }

    override fun getIntrinsicWidth(): Int {
        return getDimenPx(com.calverex.smart.theme.R.dimen.m)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    /**
     * Only the cross icon takes this alpha, and any later fade frame overwrites it.
     */
    override fun setAlpha(alpha: Int) {
        crossDrawable?.alpha = alpha
    }

    /**
     * Both inner icons get exactly these bounds, so rotation and fade happen in the same square.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        loadingDrawable?.setBounds(left, top, right, bottom)
        crossDrawable?.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        loadingDrawable?.colorFilter = colorFilter
        crossDrawable?.colorFilter = colorFilter
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    fun startAnimation() {
        animator.start()
    }
}
