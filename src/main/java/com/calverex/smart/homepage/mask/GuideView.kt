package com.calverex.smart.homepage.mask

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * One guide: a dimmed mask over the target view's window with an arrow by the target. A tap on the
 * mask (the positive click) hides it, then tells the builder's listener and each added callback.
 */
class GuideView private constructor(
    context: Context,
    val targetView: View,
    private val arrowSrc: Int,
    private val offsetX: Int,
    private val offsetY: Int,
    private val direction: Direction,
    private val onPositiveClickListener: OnPositiveClickCallback?,
) : FrameLayout(context) {

    interface OnPositiveClickCallback {
        fun onGuideViewClicked(clickedView: View)
    }

    /** Where the arrow stands: above (TOP) or below (BOTTOM) the target. */
    enum class Direction { TOP, BOTTOM }

    private val callbacks = ArrayList<OnPositiveClickCallback>()

    private val arrow = ImageView(context)

    init {
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        addView(arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { onPositiveClick(it) }
    }

    fun addOnPositiveClickCallback(callback: OnPositiveClickCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /** Covers the target's window (tagged with the layer showing it) and records the guide as shown. */
    fun show(layer: GuideMaskLayer) {
        val decorView = activityOf(targetView.context)?.window?.decorView as? FrameLayout ?: return
        tag = layer
        if (parent == null) {
            decorView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        placeArrow()
        Helper.showOnce(context, targetView)
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun placeArrow() {
        if (arrowSrc != 0) {
            arrow.setImageResource(arrowSrc)
        }
        val target = IntArray(2)
        targetView.getLocationInWindow(target)
        arrow.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val lp = arrow.layoutParams as LayoutParams
        lp.leftMargin = target[0] + targetView.width / 2 + offsetX
        lp.topMargin = when (direction) {
            Direction.TOP -> target[1] - arrow.measuredHeight + offsetY
            Direction.BOTTOM -> target[1] + targetView.height + offsetY
        }
        arrow.layoutParams = lp
    }

    private fun onPositiveClick(clickedView: View) {
        hide()
        onPositiveClickListener?.onGuideViewClicked(clickedView)
        callbacks.toList().forEach { it.onGuideViewClicked(clickedView) }
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** Builds the guide pointing at [anchorView]. */
    class Builder(private val context: Context, val anchorView: View) {
        private var arrowSrc = 0
        private var offsetX = 0
        private var offsetY = 0
        private var direction = Direction.BOTTOM

        var onPositiveClickListener: OnPositiveClickCallback? = null
            private set

        fun setArrowSrc(arrowSrc: Int): Builder = apply { this.arrowSrc = arrowSrc }

        fun setOffset(offsetX: Int, offsetY: Int): Builder = apply {
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setOnPositiveClickListener(listener: OnPositiveClickCallback?): Builder = apply { onPositiveClickListener = listener }

        fun setDirection(direction: Direction): Builder = apply { this.direction = direction }

        fun build(): GuideView = GuideView(context, anchorView, arrowSrc, offsetX, offsetY, direction, onPositiveClickListener)

        object DefaultConfig {
            fun with(activity: Activity, anchorView: View): Builder = Builder(activity, anchorView)
        }
    }
}
