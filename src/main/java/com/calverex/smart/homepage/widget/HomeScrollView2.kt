/*
 * Sizes, stacks, scrolls and pins the home column. onMeasure sizes the children, onLayout stacks
 * them and records each child's natural top and the content height, and scrollTo clamps every
 * scroll to that height and recomputes the sticky offsets, so scrolling depends on a prior layout.
 * The view's own drag and a child's nested scroll both end in scrollTo. While a nested scroll
 * runs, no drag starts.
 */
package com.calverex.smart.homepage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs

/**
 * The home's vertical scroll view: its children stand one under the other in the order of their
 * [LayoutParams.position] (equal positions keep child order), and the whole column scrolls. A
 * sticky child stays at the top once the column has scrolled past it; a fill-viewport child (the
 * room pager) is as tall as the view less the sticky children, so scrolling ends when it fills the
 * view. A nested scrolling child (a page's list) first scrolls the column up to that point, and
 * scrolls it back down once the list itself is at its top.
 */
class HomeScrollView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs), NestedScrollingParent3 {

    /**
     * Unset positions sort after set ones. The XML constructor reads only size and margins, so
     * these three fields keep their defaults unless set in code.
     */
    class LayoutParams : MarginLayoutParams {
        var fillViewPort = false
        var sticky = false
        var position = Int.MAX_VALUE

        constructor(width: Int, height: Int) : super(width, height)

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

        /**
         * super(source) copies only width and height, so margins and these fields are copied by
         * hand when the source has them.
         */
        constructor(source: ViewGroup.LayoutParams) : super(source) {
            if (source is MarginLayoutParams) {
                setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin)
            }
            if (source is LayoutParams) {
                fillViewPort = source.fillViewPort
                sticky = source.sticky
                position = source.position
            }
        }
    }

    private val parentHelper = NestedScrollingParentHelper(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Each visible child's top before any sticky translation; onLayout rebuilds it and
     * updateSticky reads it.
     */
    private val naturalTops = HashMap<View, Int>()
    private var contentHeight = 0
    private var lastY = 0f
    private var dragging = false
    private var nestedActive = false

    /**
     * Equal positions keep child order; for positions 5, unset and 1, the order is child 2, then
     * 0, then 1.
     */
    private fun ordered(): List<View> = (0 until childCount).map { getChildAt(it) }
        .withIndex()
        .sortedWith(compareBy({ (it.value.layoutParams as LayoutParams).position }, { it.index }))
        .map { it.value }

    private fun maxScroll(): Int = maxOf(0, contentHeight - height)

    /**
     * Non-fill children are measured first, at unbounded height, to total the sticky height. Each
     * fill child then gets the viewport less padding, that total and its own margins. Example:
     * viewport 2000, a 400 banner, a 120 sticky bar and a pager, with no padding or margins. The
     * pager gets 1880 and the content is 2400, so scrolling 400 leaves the bar on top and the
     * pager filling the rest.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val viewport = MeasureSpec.getSize(heightMeasureSpec)
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var stickyHeight = 0
        var total = paddingTop + paddingBottom
        val fills = ArrayList<View>()
        for (child in ordered()) {
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            if (lp.fillViewPort) {
                fills.add(child)
                continue
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0)
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            total += h
            if (lp.sticky) stickyHeight += h
        }
        for (child in fills) {
            val lp = child.layoutParams as LayoutParams
            val h = maxOf(0, viewport - paddingTop - paddingBottom - stickyHeight - lp.topMargin - lp.bottomMargin)
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
            total += h + lp.topMargin + lp.bottomMargin
        }
        // With an UNSPECIFIED height the view is measured as tall as its content, which leaves
        // maxScroll at 0 when it is laid out at that size.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) total else viewport
        setMeasuredDimension(width, height)
    }

    /**
     * Children are left-aligned at the padding. GONE children get no natural top, so updateSticky
     * skips them.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var y = paddingTop
        naturalTops.clear()
        for (child in ordered()) {
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            y += lp.topMargin
            val left = paddingLeft + lp.leftMargin
            child.layout(left, y, left + child.measuredWidth, y + child.measuredHeight)
            naturalTops[child] = y
            y += child.measuredHeight + lp.bottomMargin
        }
        contentHeight = y + paddingBottom
        scrollTo(0, scrollY)
    }

    /**
     * View.scrollBy also ends here, so drags and nested scrolls are clamped and re-pin sticky
     * children the same way.
     */
    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(0, y.coerceIn(0, maxScroll()))
        updateSticky()
    }

    /** Sticky children that the column has scrolled past are moved down to the top edge. */
    private fun updateSticky() {
        var pinned = 0
        for (child in ordered()) {
            val lp = child.layoutParams as? LayoutParams ?: continue
            val top = naturalTops[child] ?: continue
            if (!lp.sticky) continue
            // pinned sums the heights of sticky children already held at the edge, so each one
            // stops below them. Example with no margins: a 120-tall sticky child at 400 moves down
            // 100 at scrollY 500 and sits at the edge. A second one at 520 gets 500 + 120 - 520 =
            // 100 and sits 120 below the edge.
            child.translationY = maxOf(0, scrollY + pinned - top + lp.topMargin).toFloat()
            if (child.translationY > 0) pinned += child.height
        }
    }

    override fun canScrollVertically(direction: Int): Boolean =
        if (direction < 0) scrollY > 0 else scrollY < maxScroll()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = lastY - ev.y
                // Positive dy means the finger moves up and the column scrolls toward its end.
                // lastY resets at takeover so the slop distance is not applied as a jump.
                if (!nestedActive && abs(dy) > touchSlop && canScrollVertically(if (dy > 0) 1 else -1)) {
                    dragging = true
                    lastY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                scrollBy(0, (lastY - ev.y).toInt())
                lastY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Always true, so the view keeps the gesture even when no child took the down event.
        return true
    }

    /**
     * For any other type addView converts the params through generateLayoutParams, so the
     * LayoutParams casts above hold.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        nestedActive = true
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        nestedActive = false
    }

    /**
     * Content moving up (dy > 0) first scrolls the column to its end, and the child gets the rest.
     * For example, scrollY 300, max 400 and dy 250 give the column 100 and the child 150. Downward
     * movement goes to the child first.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0 && scrollY < maxScroll()) {
            val step = minOf(dy, maxScroll() - scrollY)
            scrollBy(0, step)
            consumed[1] = step
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        // Downward movement that the child's list could not use scrolls the column back. For
        // example, scrollY 80 and dyUnconsumed -200 give a step of -80, which is added to consumed
        // for the caller.
        if (dyUnconsumed < 0 && scrollY > 0) {
            val step = maxOf(dyUnconsumed, -scrollY)
            scrollBy(0, step)
            consumed[1] += step
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes
}
