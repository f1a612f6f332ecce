/*
 * Runs an animation only while a view is attached: it starts on attach, is cleared on detach, and
 * restarts on every reattach.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

class AnimationAttachListener(private val animation: Animation) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.startAnimation(animation)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.clearAnimation()
    }
}
