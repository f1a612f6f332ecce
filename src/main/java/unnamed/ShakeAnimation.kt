package unnamed

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

/** The edit mode's wiggle: a view rocks two degrees either way until it is cleared. */
class ShakeAnimation(context: Context) {
    fun applyTo(view: View) {
        val shake = RotateAnimation(-2f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        shake.duration = 120
        shake.repeatMode = Animation.REVERSE
        shake.repeatCount = Animation.INFINITE
        view.startAnimation(shake)
    }
}
