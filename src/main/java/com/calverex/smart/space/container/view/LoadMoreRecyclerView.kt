/*
 * A horizontal LinearLayout that holds a RecyclerView and a load-more container from an inflated
 * layout. Once the list is scrolled to its right end, showMore is on and the finger moves left,
 * this layout intercepts move events and scrolls itself to reveal the container. While it does,
 * alphaMoreView fades in according to the scroll distance. On release an OverScroller scrolls it
 * back. If the drag passed half the container width, loadMoreAction runs after the fade duration.
 * The touch flags are shared across calls: swipingLeft is set in dispatchTouchEvent, onTheRight
 * and needIntercept in updateScrollState, and containerWidth in onLayout.
 */
package com.calverex.smart.space.container.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.OverScroller
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.container.R

class LoadMoreRecyclerView constructor(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both lazies look up ids inside the inflated layout, so they must not be read before inflate
     * runs in init.
     */
    private val mRecyclerView: RecyclerView by findViewLazy<RecyclerView>(R.id.I)
    private val mLoadMoreContainer: RelativeLayout by findViewLazy<RelativeLayout>(R.id.A)
    private var containerWidth = 0
    private var halfContainerWidth = 0
    private var animationStarted = false
    val recycler: RecyclerView by lazy { mRecyclerView }
    private var loadMoreAction: (() -> Unit)? = null
    private var swipingLeft = false
    private var showMore = false
    private var onTheRight = false
    private var needIntercept = false
    var alphaMoreView: View? = null
    private var lastX = 0f
    private var downX = 0f

    /**
     * fillAfter keeps the view at alpha 0 after the fade ends.
     */
    private var fadeAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 300
        fillAfter = true
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private var scroller: OverScroller

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.x, this)
        scroller = OverScroller(context)

        mRecyclerView.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollState(recyclerView)
                }
            })
        }
        // Returns false so the RecyclerView still handles every touch itself.
        mRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    updateScrollState(mRecyclerView)
                }
            }
            false
        }

    }

    // This method updates onTheRight and needIntercept based on the scroll state
    private fun updateScrollState(recyclerView: RecyclerView) {
        // Right end test: for example offset 700 plus extent 300 reaches range 1000.
        if (recyclerView.computeHorizontalScrollOffset() + recyclerView.computeHorizontalScrollExtent() >= recyclerView.computeHorizontalScrollRange()) {
            // Interception is allowed only when the current gesture moves left and showMore is
            // set.
            if (!swipingLeft || !showMore) {
                onTheRight = false
                needIntercept = false
            } else {
                onTheRight = true
                needIntercept = true
            }
        } else {
            onTheRight = false
            needIntercept = false
        }
    }

    private fun runLoadMore() {
        loadMoreAction?.invoke()
        // Runs after loadMoreAction has been called.
        alphaMoreView?.visibility = View.GONE
    }

    /**
     * The lookup runs on the receiver view at first access.
     */
    fun <T : View> View.findViewLazy(id: Int): Lazy<T> = lazy{
        findViewById<T>(id)
    }

    /**
     * The argument is a scroll distance in pixels, not an alpha: with containerWidth 200, a
     * distance of 50 gives alpha 0.25, and anything above 200 gives 1.
     */
    private fun showLoadMoreAnim(alpha: Float) {
        if (alpha != 0f && animationStarted) {
            // A new drag ends the last fade, whose kept alpha 0 would otherwise hide the view.
            alphaMoreView?.clearAnimation()
            animationStarted = false
        }
        when {
            alpha != 0f && alpha <= containerWidth -> {
                alphaMoreView?.visibility = View.VISIBLE
                alphaMoreView?.alpha = alpha / containerWidth
            }

            alpha == 0f -> {
                // computeScroll passes 0 on every frame of the scroll back, so this flag starts
                // the fade only once.
                if (animationStarted) return
                alphaMoreView?.startAnimation(fadeAnimation)
                animationStarted = true
            }

            alpha > containerWidth -> {
                alphaMoreView?.alpha = 1f
            }
        }
    }

    private fun smoothScrollBack() {
        // Stops any running scroll, then scrolls from scrollX back to 0 over 500 ms; invalidate
        // triggers the computeScroll frames.
        scroller.forceFinished(true)
        scroller.startScroll(scrollX, 0, -scrollX, 0, 500)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // While scrolling back, the more view fades out.
            showLoadMoreAnim(0f)
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // needIntercept is recomputed at each down from the flags left by earlier moves.
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                downX = ev.x
                needIntercept = onTheRight && swipingLeft && showMore
            }
            MotionEvent.ACTION_MOVE -> {
                // Direction is measured from the down point, not from the last move.
                val xDiff = downX - ev.x
                swipingLeft = xDiff > 0
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val isIntercept = when (ev?.action) {
            // Only moves are intercepted, so the down event still reaches the RecyclerView.
            MotionEvent.ACTION_MOVE -> needIntercept
            else -> false
        }
        return isIntercept
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Measured widths exist once onLayout runs, so the thresholds are refreshed on every
        // layout pass.
        containerWidth = mLoadMoreContainer.measuredWidth
        halfContainerWidth = containerWidth / 2
        super.onLayout(changed, l, t, r, b)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves left, which scrolls this layout further right.
                val delX = lastX - ev.x
                if (delX > 0) {
                    // 如果距离大于 containerWidth * 2了 设置scrollX不再改变
                    if (delX >= containerWidth * 2 || scrollX + delX >= containerWidth * 2) {
                        scrollTo(containerWidth * 2, 0)
                        return super.onTouchEvent(ev)
                    }
                } else if (delX < 0) {
                    // 如果滑动到 < 0 设置scrollX不再改变
                    if ((scrollX + delX) <= 0) {
                        scrollTo(0, 0)
                        return super.onTouchEvent(ev)
                    }
                }

                // The prospective scrollX sets how far alphaMoreView has faded in.
                val translationX = scrollX + delX
                showLoadMoreAnim(translationX)
                scrollBy(delX.toInt(), 0)
                lastX = ev.x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // startScroll does not move scrollX at once, so the threshold check below still
                // sees the released position.
                smoothScrollBack()
                needIntercept = false
                mRecyclerView.setNestedScrollingEnabled(true)
                val delX = lastX - ev.x
                // For example, with containerWidth 200, releasing at scrollX 120 passes the
                // threshold of 100 and loads after 300 ms.
                if (scrollX + delX >= halfContainerWidth) {
                    postDelayed({
                        runLoadMore()
                    }, fadeAnimation.duration)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Gates interception; without it, dragging at the list end never reveals the container.
     */
    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }

    fun setLoadMoreAction(loadMoreAction: (() -> Unit)) {
        this.loadMoreAction = loadMoreAction
    }
}
