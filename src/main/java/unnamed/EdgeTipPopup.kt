/*
 * Shows a non-focusable popup with a tip text next to an anchor view, drawn as a rounded bubble
 * with a triangular arrow on its top or bottom edge. It is created through Builder.build2, and
 * then show is called. show inflates the layout, applies the bubble style, sizes the text to half
 * the screen width, measures the popup and places it above or below the anchor. It then keeps the
 * popup inside the screen horizontally. After the first layout pass, buildPopShape reshapes the
 * edges so the arrow lines up with the anchor. shapeBuilder and shapeDrawable are shared by both
 * styling steps.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.calverex.security.arm.R

class EdgeTipPopup private constructor(
    val anchorView: View,
    private val tip: String?,
    private val abovePop: Boolean,
) {

    private lateinit var popupWindow: PopupWindow
    /**
     * Screen coordinates passed to showAtLocation; isAbove records whether the popup sits above
     * the anchor and decides which edge gets the arrow.
     */
    private var tipY: Int = 0
    private var tipX: Int = 0
    private var isAbove: Boolean = false
    private val shapeDrawable by lazy { MaterialShapeDrawable() }
    private val shapeBuilder = ShapeAppearanceModel.builder()
    private val metrics: DisplayMetrics = DisplayMetrics()

    data class Builder(
        private var anchorView: View,
        private var tip: String? = null,
        private var isAbovePop: Boolean = false,
    ) {
        fun setTip(tip: String) = apply { this.tip = tip }
        fun build2() = EdgeTipPopup(
            anchorView, tip, isAbovePop
        )
    }

    /**
     * Reuses the shared shapeBuilder, so the rounded corners set in applyBubbleStyle carry over
     * and only the edges are replaced. Offsets are screen x values, so it must run after layout.
     */
    private fun buildPopShape(popView: View, contentView: View, anchorView: View) {
        val contentWindowsPos = intArrayOf(0, 0)
        contentView.getLocationOnScreen(contentWindowsPos)
        val contentStart = contentWindowsPos[0]
        val anchorWindowsPos = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorWindowsPos)
        val anchorStart = anchorWindowsPos[0]
        contentView.background = null
        // Both edges place the arrow under the horizontal center of the anchor view
        val drawable = shapeBuilder
            .setBottomEdge(
                object : TriangleEdgeTreatment(
                    if (isAbove) EdgeTipDimens.arrowSize() else 0f, false
                ) {
                    override fun getEdgePath(
                        length: Float, center: Float, interpolation: Float, shapePath: ShapePath
                    ) {
                        // MaterialShapeDrawable runs the bottom edge from right to left, so the
                        // top-edge center is mirrored here. Example: anchorStart 300, contentStart
                        // 100, anchor width 80 and arrow size 10 give 220 on the top edge, and 280
                        // on a bottom edge of length 500.
                        super.getEdgePath(
                            length,
                            length - (anchorStart - contentStart + anchorView.width / 2 - 2 * EdgeTipDimens.arrowSize()),
                            interpolation,
                            shapePath
                        )
                    }
                })
            .setTopEdge(
                object : TriangleEdgeTreatment(
                    if (isAbove) 0f else EdgeTipDimens.arrowSize(), false
                ) {
                    override fun getEdgePath(
                        length: Float, center: Float, interpolation: Float, shapePath: ShapePath
                    ) {
                        super.getEdgePath(
                            length,
                            anchorStart - contentStart + anchorView.width / 2 - 2 * EdgeTipDimens.arrowSize(),
                            interpolation,
                            shapePath
                        )
                    }
                }).build()
        shapeDrawable.setShapeAppearanceModel(drawable)
        contentView.background = shapeDrawable
    }

    /**
     * Walks the chain of base contexts until it finds an Activity; returns null if the chain ends
     * without one.
     */
    private fun findActivity(context: Context): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c
            }
            c = c.baseContext
        }
        return null
    }
    /**
     * With a null activity the shared metrics are left unchanged, so a first call returns 0.
     */
    private fun getScreenWidth(activity: Activity?): Int {
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * show calls this before it sets isAbove, so the edges built here use the previous value.
     * buildPopShape later replaces them using the updated value.
     */
    @SuppressLint("RestrictedApi")
    fun applyBubbleStyle(view: View) {
        val context = view.context
        val shapeModel = shapeBuilder
            .setAllCorners(
                com.google.android.material.shape.RoundedCornerTreatment()
            )
            .setAllCornerSizes(DisplayUtil.dpToPx(16))
            .setBottomEdge(object : TriangleEdgeTreatment(if (isAbove) EdgeTipDimens.arrowSize() else 0f, false) {})
            .setTopEdge(object : TriangleEdgeTreatment(if (isAbove) 0f else EdgeTipDimens.arrowSize(), false) {})
            .build()
        shapeDrawable.apply {
            setShapeAppearanceModel(shapeModel)
            setTint(ContextCompat.getColor(context, R.color.l))
            setPaintStyle(Paint.Style.FILL)
            setShadowCompatibilityMode(2)
            initializeElevationOverlay(context)
            setElevation(DisplayUtil.dpToPx(16))
            setShadowColor(ContextCompat.getColor(context, R.color.v))
            setShadowVerticalOffset(DisplayUtil.dpToPx(4).toInt())
        }

        (view.parent as? ViewGroup)?.let { it.clipChildren = false }
        // Clipping is turned off on the parent so that the drawable's shadow can draw outside the
        // view's bounds.
        view.background = shapeDrawable
    }

    fun show() {
        val popView = LayoutInflater.from(anchorView.context).inflate(R.layout.r, null)
        val msgTextView = popView.findViewById<TextView>(R.id.Y)
        msgTextView.text = tip

        applyBubbleStyle(msgTextView)

        val activity = findActivity(anchorView.context)
        val screenWidth = getScreenWidth(activity)

        var layoutParams = msgTextView.layoutParams
        // Example: on a 1080-pixel-wide screen the text is 540 pixels wide.
        layoutParams.width = (screenWidth * 0.5).toInt()
        msgTextView.layoutParams = layoutParams

        // Measure specs of 0 are UNSPECIFIED, so the popup measures to its content at the fixed
        // text width.
        popView.measure(0, 0)
        val popViewHeight = popView.measuredHeight
        val popViewWidth = popView.measuredWidth

        popupWindow = PopupWindow(popView, popView.measuredWidth, popView.measuredHeight, false)
        popupWindow.animationStyle = R.style.d
        // The listener removes itself, so the shape is built only once, on the first layout, when
        // screen positions are known.
        popView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                buildPopShape(popView, msgTextView, anchorView)
                popView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // A background drawable, together with outside touch, lets taps outside close the popup.
        // Returning false from the interceptor leaves touch handling unchanged.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = false
        popupWindow.setTouchInterceptor { _, _ -> false }

        val anchorWindowsPos = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorWindowsPos)
        var actionBar = activity?.actionBar
        val actionBarHeight = actionBar?.height ?: 0

        // The popup goes above when the space above the anchor, minus the action bar, is larger
        // than its height. Example: anchor y 600, bar 0 and height 200 put it above at y 400 plus
        // the offset.
        if (anchorWindowsPos[1] - actionBarHeight > popViewHeight) {
            tipY = (anchorWindowsPos[1] - popViewHeight + EdgeTipDimens.verticalOffset()).toInt()
            isAbove = true
        } else {
            tipY = (anchorWindowsPos[1] + anchorView.height + EdgeTipDimens.verticalOffset()).toInt()
            isAbove = false
        }

        val anchorCenter = anchorWindowsPos[0] + anchorView.width / 2
        tipX = (anchorWindowsPos[0] + anchorView.width / 2) - popViewWidth / 2

        // Keep the popup inside the screen horizontally
        if (anchorCenter <= popViewWidth / 2) {
            // Example: an anchor center of 100 with a popup width of 540 gives 100 <= 270, so the
            // popup is pinned to the left margin.
            tipX = EdgeTipDimens.horizontalMargin().toInt()
        } else if (anchorCenter + popViewWidth / 2 >= screenWidth) {
            // When the popup would reach the right edge, it is aligned to the right, one margin
            // away from the screen edge.
            tipX = (screenWidth - popViewWidth - EdgeTipDimens.horizontalMargin()).toInt()
        }

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, tipX, tipY)
    }
}
