package unnamed

import android.view.View
import androidx.annotation.ColorInt

/** The space cards' animations in the two forms their holders call; both run ViewAnimationHelper's. */
object ViewAnimUtil {

    /** Tints the view from startColor to endColor, then runs onEnd. */
    fun animate(
        view: View,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        startAnimationDuration: Long,
        onEnd: (() -> Unit)? = null
    ) = ViewAnimationHelper.animate(view, fromColor = startColor, toColor = endColor, duration = startAnimationDuration, onAnimationEnd = onEnd)

    /** Fades and scales the view, then runs onEnd. */
    fun animate(
        view: View,
        fromAlpha: Float,
        toAlpha: Float,
        fromScale: Float,
        toScale: Float,
        duration: Long = 300,
        onEnd: (() -> Unit)? = null
    ) = ViewAnimationHelper.animate(view, fromAlpha, toAlpha, fromScale, toScale, duration = duration, onAnimationEnd = onEnd)
}
