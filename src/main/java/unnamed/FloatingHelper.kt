/*
 * Builds a floating view from a position, a layout and an optional tag, and hands out a Control
 * bound to one parent that inflates, moves and removes it. Each attach makes a new Control with
 * its own view. show must run first: until then moves and finder blocks do nothing, and after
 * cancel the next show inflates afresh at the built position. Mode, snap and bounds settings live
 * on the Control and the touch listener reads them on every event, so changes apply mid-use.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calverex.smart.floatingx.listener.IFxTouchListener
import com.calverex.smart.floatingx.listener.IFxViewLifecycle
import com.calverex.smart.floatingx.listener.control.IFxConfigControl
import com.calverex.smart.floatingx.listener.control.IFxScopeControl

/**
 * A floating view inside one screen (a layout laid over a FrameLayout at a position): it can be
 * dragged in Normal mode and snaps to the nearer side when let go, if asked to.
 */
class FloatingHelper private constructor(
    private val x: Float,
    private val y: Float,
    private val layoutId: Int,
    val tag: String?
) {

    class Builder {
        private var x = 0f
        private var y = 0f
        private var layoutId = 0
        private var tag: String? = null

        fun setPosition(x: Float, y: Float) = apply { this.x = x; this.y = y }

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        /** Names the view in its screen; enabled false leaves it unnamed. */
        fun setScope(enabled: Boolean, tag: String) = apply { this.tag = if (enabled) tag else null }

        /**
         * Same as setScope; both names write the one tag field.
         */
        fun setTag(enabled: Boolean, tag: String) = setScope(enabled, tag)

        fun build() = FloatingHelper(x, y, layoutId, tag)
    }

    /** The control of this floating view over parent. */
    fun attach(parent: ViewGroup): IFxScopeControl = Control(parent)

    /** The control of this floating view over the screen's content. */
    fun createControl(activity: Activity): IFxScopeControl =
        attach(activity.findViewById<ViewGroup>(android.R.id.content))

    private inner class Control(private val parent: ViewGroup) : IFxScopeControl, IFxConfigControl {
        override var view: View? = null
            private set
        private var finder: ViewFinder? = null
        // Defaults: draggable, no edge snap, kept inside the parent.
        private var mode = FloatingMode.Normal
        private var lifecycle: IFxViewLifecycle? = null
        private var touch: IFxTouchListener? = null
        private var edgeSnap = false
        private var keepInBounds = true

        override fun show() {
            // A repeated show reuses the view already added, so the builder's position is applied
            // only on the first inflation; later shows keep wherever the view was moved.
            val v = view ?: LayoutInflater.from(parent.context).inflate(layoutId, parent, false).also {
                it.tag = tag
                it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.x = x
                it.y = y
                parent.addView(it)
                view = it
                finder = ViewFinder(it)
                setUpTouch(it)
            }
            v.visibility = View.VISIBLE
            // The lifecycle listener hears VISIBLE on every show, not only the first.
            lifecycle?.c(View.VISIBLE)
        }

        override fun cancel() {
            view?.let { parent.removeView(it) }
            view = null
            finder = null
        }

        // Does nothing before show or after cancel; an animated move goes through the view's
        // animator, otherwise the view jumps at once.
        override fun a(x: Float, y: Float, animated: Boolean) {
            val v = view ?: return
            if (animated) v.animate().x(x).y(y).start() else { v.x = x; v.y = y }
        }

        override fun c(block: (ViewFinder) -> Unit) {
            // Without a view the block is dropped, not kept for later.
            finder?.let(block)
        }

        override fun b(): IFxConfigControl = this

        override fun a(listener: IFxViewLifecycle) { lifecycle = listener }

        override fun b(mode: FloatingMode) { this.mode = mode }

        override fun c(listener: IFxTouchListener) { touch = listener }

        override fun d(enabled: Boolean) { edgeSnap = enabled }

        override fun e(enabled: Boolean) { keepInBounds = enabled }

        @SuppressLint("ClickableViewAccessibility")
        private fun setUpTouch(v: View) {
            var downX = 0f
            var downY = 0f
            var startX = 0f
            var startY = 0f
            var moved = false
            v.setOnTouchListener { _, event ->
                // In ClickOnly mode the view's own children take the touches.
                if (mode == FloatingMode.ClickOnly) return@setOnTouchListener false
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Raw screen coordinates and the view's position at the press are kept so
                        // moves follow the finger by delta instead of jumping to it.
                        downX = event.rawX; downY = event.rawY; startX = v.x; startY = v.y; moved = false
                        touch?.onDown()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Example: view at x 100, pressed at rawX 300, finger now at rawX 350, so
                        // nx is 150.
                        var nx = startX + event.rawX - downX
                        var ny = startY + event.rawY - downY
                        if (keepInBounds) {
                            // For a 1080-wide parent and a 200-wide view x stays within 0..880;
                            // coerceAtLeast(0) keeps the range from inverting when the view is
                            // wider, which would make coerceIn throw, and pins it at 0.
                            nx = nx.coerceIn(0f, (parent.width - v.width).coerceAtLeast(0).toFloat())
                            ny = ny.coerceIn(0f, (parent.height - v.height).coerceAtLeast(0).toFloat())
                        }
                        // Any move event counts as a drag, even one of zero distance.
                        moved = true
                        v.x = nx; v.y = ny
                        touch?.b(event, nx, ny)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (edgeSnap && moved) {
                            // The view's centre is compared with the parent's middle: a 200-wide
                            // view at x 300 in a 1080 parent has centre 400 < 540 and goes to 0;
                            // at x 500 the centre is 600 and it goes to 880. Only x changes.
                            v.x = if (v.x + v.width / 2f < parent.width / 2f) 0f else (parent.width - v.width).toFloat()
                        }
                        touch?.onUp()
                    }
                }
                // A drag is consumed so it does not also count as a click; a press on a
                // non-clickable view is consumed so later moves still reach this listener, while a
                // clickable view's press is left to its own click handling.
                moved || (event.actionMasked == MotionEvent.ACTION_DOWN && !v.isClickable)
            }
        }
    }
}
