/*
 * Animates a View's alpha, uniform scale and background tint together in one AnimatorSet. Two-step
 * effects are built by starting a second animate call from the first one's end callback.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

object ViewAnimationHelper {

    /**
     * 通用动画方法，支持淡入淡出、缩放以及背景颜色变化。
     *
     * @param view 目标 View
     * @param fromAlpha 初始透明度 (0f - 1f)
     * @param toAlpha 目标透明度 (0f - 1f)
     * @param fromScale 初始缩放比例 (float)
     * @param toScale 目标缩放比例 (float)
     * @param fromColor 初始背景颜色 (Color int)
     * @param toColor 目标背景颜色 (Color int)
     * @param duration 动画时长 (ms)
     * @param onAnimationEnd 动画结束回调 (可选)
     */
    fun animate(
        view: View,
        fromAlpha: Float = 1f,
        toAlpha: Float = 1f,
        fromScale: Float = 1f,
        toScale: Float = 1f,
        @ColorInt fromColor: Int = 0,
        @ColorInt toColor: Int = 0,
        duration: Long = 300,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        val animatorSet = AnimatorSet()

        // 透明度动画
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha)
        // 缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale)
        // scaleX and scaleY share the same values, so the view scales evenly around its pivot.
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale)

        // 背景颜色渐变动画
        if (fromColor != toColor) {
            // The listener runs on every frame and sets a new single-color tint list each time.
            val colorAnimator = ValueAnimator.ofArgb(fromColor, toColor).apply {
                addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Int
                    ViewCompat.setBackgroundTintList(
                        view, ColorStateList.valueOf(animatedValue)
                    )
                }
            }
            // 将颜色动画加入组合
            animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, colorAnimator)
        } else {
            // 如果颜色相同，则不需要添加颜色动画
            animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        }

        // 设置动画时长和插值器
        animatorSet.duration = duration
        // The set's duration replaces each child's, so all three or four animators run over the
        // same time.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        // 动画结束监听
        animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}

            // Android also calls onAnimationEnd after a cancel, so a chained second step still
            // starts.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                onAnimationEnd?.invoke()
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}

            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        // 启动动画
        animatorSet.start()
    }

    /**
     * Shrinks to 80% in 200 ms, then returns to full size in another 200 ms, 400 ms in all.
     */
    fun playShrink(view: View) {
        animate(view,
            fromAlpha = 1f,
            toAlpha = 1f,
            fromScale = 1f,
            toScale = 0.8f,
            fromColor = 0,
            toColor = 0,
            duration = 200
        ) {
            // 动画结束后执行下一个动画
            animate(view,
                fromAlpha = 1f,
                toAlpha = 1f,
                fromScale = 0.8f,
                toScale = 1f,
                fromColor = 0,
                toColor = 0,
                duration = 200
            )
        }
    }

    /**
     * Same two-step shape as playShrink, but growing to 110%.
     */
    fun playGrow(view: View) {
        animate(view, 1f, 1f, 1f, 1.1f, Color.TRANSPARENT, Color.TRANSPARENT, 200) {
            // 动画结束后执行下一个动画
            animate(view, 1f, 1f, 1.1f, 1f, Color.TRANSPARENT, Color.TRANSPARENT, 200)
        }
    }

    /**
     * Jumps to alpha 0 and fades in while growing to 150%, then fades out at 150%. The view ends
     * transparent and enlarged, since nothing resets it.
     */
    fun playFadeScale(view: View) {
        animate(view, 0f, 1f, 1f, 1.5f, Color.TRANSPARENT, Color.TRANSPARENT, 200) {
            // 动画结束后执行下一个动画
            animate(view, 1f, 0f, 1.5f, 1.5f, Color.TRANSPARENT, Color.TRANSPARENT, 200, NoOpAction)
        }
    }
}
