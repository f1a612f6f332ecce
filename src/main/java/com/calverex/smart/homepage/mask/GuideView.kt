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
    private val interactionView: View? = null,
    private val positiveView: View? = null,
    private val insideCircleHighlight: Boolean = false,
) : FrameLayout(context) {

    interface OnPositiveClickCallback {
        fun onGuideViewClicked(clickedView: View)
    }

    /** Where the arrow stands: above (TOP) or below (BOTTOM) the target. */
    enum class Direction { TOP, BOTTOM }

    private val callbacks = ArrayList<OnPositiveClickCallback>()

    private val arrow = ImageView(context)

    /** A ring around the target (the inside-circle highlight). */
    private val highlight by lazy {
        View(context).apply {
            background = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
            }
        }
    }

    init {
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        addView(arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { onPositiveClick(it) }
        if (insideCircleHighlight) {
            addView(highlight, LayoutParams(0, 0))
        }
        interactionView?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        positiveView?.setOnClickListener { onPositiveClick(it) }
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
        if (insideCircleHighlight) {
            val size = maxOf(targetView.width, targetView.height)
            highlight.layoutParams = (highlight.layoutParams as LayoutParams).apply {
                width = size
                height = size
                leftMargin = target[0] + targetView.width / 2 - size / 2
                topMargin = target[1] + targetView.height / 2 - size / 2
            }
        }
        // The custom content stands below the target (above it when the arrow points from above).
        interactionView?.let { view ->
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            view.layoutParams = (view.layoutParams as LayoutParams).apply {
                leftMargin = maxOf(0, target[0] + targetView.width - view.measuredWidth)
                topMargin = when (direction) {
                    Direction.TOP -> lp.topMargin - view.measuredHeight
                    Direction.BOTTOM -> lp.topMargin + arrow.measuredHeight
                }
            }
        }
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
        private var interactionView: View? = null
        private var positiveView: View? = null
        private var insideCircleHighlight = false

        var onPositiveClickListener: OnPositiveClickCallback? = null
            private set

        fun setArrowSrc(arrowSrc: Int): Builder = apply { this.arrowSrc = arrowSrc }

        fun setOffset(offsetX: Int, offsetY: Int): Builder = apply {
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setOnPositiveClickListener(listener: OnPositiveClickCallback?): Builder = apply { onPositiveClickListener = listener }

        fun setDirection(direction: Direction): Builder = apply { this.direction = direction }

        /** Content the guide shows beside the target (e.g. a text and a button). */
        fun setCustomInteractionView(view: View): Builder = apply { interactionView = view }

        /** A view whose tap counts as the positive click (as a tap on the mask does). */
        fun setPositiveView(view: View): Builder = apply { positiveView = view }

        /** Rings the target with a circle. */
        fun setInsideCircleHighlight(inside: Boolean): Builder = apply { insideCircleHighlight = inside }

        fun build(): GuideView = GuideView(context, anchorView, arrowSrc, offsetX, offsetY, direction, onPositiveClickListener,
            interactionView, positiveView, insideCircleHighlight)

        object DefaultConfig {
            fun with(activity: Activity, anchorView: View): Builder = Builder(activity, anchorView)
        }
    }
}
