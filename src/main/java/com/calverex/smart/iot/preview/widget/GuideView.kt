/*
 * Dims the whole window with a clickable overlay and places a column, the custom view above an
 * optional arrow, beside a target view. Builder fills the fields before show, which attaches the
 * overlay to the activity's decor view and positions the column once layout has run. Clicking the
 * positive view, or calling dismiss, detaches the overlay from its parent.
 */
package com.calverex.smart.iot.preview.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A one-time guide over the page: a dimmed layer with a custom view and an arrow beside the
 * target view (on the side [Direction] names), shifted by an offset; the custom view's positive
 * view closes it.
 */
class GuideView private constructor(context: Context, private val target: View) : FrameLayout(context) {

    enum class Direction { TOP }

    private var margin = 0
    private var customView: View? = null
    private var positiveView: View? = null
    private var arrowDrawable = 0
    private var direction = Direction.TOP
    private var offsetX = 0
    private var offsetY = 0

    fun show() {
        // Only an Activity context has a window to cover; with any other context show does
        // nothing.
        val root = (context as? Activity)?.window?.decorView as? ViewGroup ?: return
        setBackgroundColor(0x99000000.toInt())
        // Clickable, the dim layer takes the touches meant for the page below it.
        isClickable = true
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = android.view.Gravity.END
        }
        customView?.let { column.addView(it) }
        if (arrowDrawable != 0) {
            column.addView(ImageView(context).apply { setImageResource(arrowDrawable) })
        }
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        positiveView?.setOnClickListener { dismiss() }
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Posted so it runs after the column has been measured; before layout column.width and
        // column.height are 0.
        post {
            val location = IntArray(2)
            target.getLocationInWindow(location)
            // TOP: the guide stands above the target, its right edge at the target's
            column.x = (location[0] + target.width - column.width + offsetX).toFloat()
            // Example: target at y=500, column 200 tall, margin 16 and offsetY 0 give y=284, so
            // the column's bottom sits 16 px above the target.
            column.y = (location[1] - column.height - margin + offsetY).toFloat()
        }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    class Builder private constructor(context: Context, target: View) {
        private val guideView = GuideView(context, target)

        fun setMargin(margin: Int) = apply { guideView.margin = margin }

        fun setCustomView(view: View) = apply { guideView.customView = view }

        fun setPositiveView(view: View) = apply { guideView.positiveView = view }

        fun setArrowDrawable(resId: Int) = apply { guideView.arrowDrawable = resId }

        fun setDirection(direction: Direction) = apply { guideView.direction = direction }

        fun setOffset(x: Int, y: Int) = apply {
            guideView.offsetX = x
            guideView.offsetY = y
        }

        fun build(): GuideView = guideView

        companion object {
            @JvmStatic
            fun newInstance(context: Context, target: View): Builder = Builder(context, target)
        }
    }
}
