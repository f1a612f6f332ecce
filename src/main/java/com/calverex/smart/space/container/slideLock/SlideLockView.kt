/*
 * Implements a horizontal slide-to-unlock track. A child button is dragged with ViewDragHelper,
 * and a rounded rectangle drawn behind the children shrinks toward the button's right edge as it
 * moves while the hint text fades out. Touches go to the helper, whose callback bounds the button
 * between the start padding and the far end. On release the helper settles the button to one end,
 * and computeScroll drives that animation. When dragging goes idle with the button exactly at the
 * far end, the callback fires once, guarded by the unlocked flag.
 */
package com.calverex.smart.space.container.slideLock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.space.container.R
import androidx.customview.widget.ViewDragHelper

class SlideLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var slideButton: FrameLayout? = null
    private var tipText: TextView? = null
    private var dragHelper: ViewDragHelper? = null
    /**
     * Shared with the pre-draw listener as the end position passed to updateBackgroundRect. Both
     * the clamp and drag-state callbacks overwrite it.
     */
    private var leftMaxDistance = 0
    /**
     * Once set it never resets, so onUnlocked runs at most once per view instance.
     */
    private var unlocked = false
    private var callback: Callback? = null
    private var lockBtnWidth = 0
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.slide_lock_track)
    }
    /**
     * Recomputed by updateBackgroundRect and the post in onFinishInflate, then painted before the
     * children are drawn.
     */
    private val backgroundRect: RectF = RectF()

    private var baseHeight: Float = 200f
    private var cornerRadius: Float = 200f
    /**
     * Taken from onMeasure and used as the full track length when the button sits at the start.
     */
    private var viewWidth: Int = 0

    init {
        dragHelper = ViewDragHelper.create(this, 0.3f, object : ViewDragHelper.Callback() {
            private var capturedTop = 0

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Only slide_button can be captured, so drags that begin on other children are
                // ignored.
                return child == slideButton
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // Pinning top to paddingTop keeps the button on a single row.
                return paddingTop
            }


            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                lockBtnWidth = slideButton?.width ?: 0

                // For example, a width of 1000, paddingEnd of 20 and a 200 px button give 780, so
                // left is coerced into the range paddingStart to 780.
                val ttt = (width - paddingEnd - lockBtnWidth)
                leftMaxDistance = paddingStart
                updateBackgroundRect(left, ttt, lockBtnWidth)

                val maxLeft = paddingStart
                return left.coerceIn(maxLeft, ttt)
            }


            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                super.onViewCaptured(capturedChild, activePointerId)
                // Saved so the settle keeps the button's vertical position.
                capturedTop = capturedChild.top
            }

            override fun onViewDragStateChanged(state: Int) {
                super.onViewDragStateChanged(state)
                lockBtnWidth = slideButton?.width ?: 0

                val ttt = (width - paddingEnd - lockBtnWidth)
                leftMaxDistance = ttt
                var loc = slideButton?.left ?: 0
                Log.d(
                    "SlideLockView",
                    "onViewDragStateChanged:$loc,"
                )

                // Once the button is back at left 0, the pre-draw listener added on release is
                // removed.
                if (loc == 0) {
                    slideButton?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
                }

                //DRAG_STATE_IDLE
                if (state == 0) {
                    // State 0 is reached after a settle finishes. Unlock requires the button to
                    // rest exactly on the far end.
                    if (loc == ttt && !unlocked) {
                        unlocked = true
                        callback?.onUnlocked()
                    }
                }
                updateBackgroundRect(loc, ttt, lockBtnWidth)

            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                val left = releasedChild.left
                lockBtnWidth = slideButton?.width ?: 0
                val maxLeft = width / 2
                Log.d("SlideLockView", "onViewReleased:$xvel,")
                // With a width of 1000, a release at left 520 (more than 500) or a fling of at
                // least 1000 px/s settles the button at the far end. Anything else sends it back
                // to the start.
                if (left > maxLeft || xvel >= 1000f) {
                    dragHelper?.settleCapturedViewAt(width - paddingEnd - lockBtnWidth, capturedTop)
                } else {
                    dragHelper?.settleCapturedViewAt(paddingStart, capturedTop)
                }
                invalidate()
                // Settling moves the button without calling the clamp callback, so this listener
                // refreshes the track on every frame of the animation.
                slideButton?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
            }

            private val preDrawListener = ViewTreeObserver.OnPreDrawListener {

                val loc = slideButton?.left ?: 0
                Log.d(
                    "SlideLockView", "onPreDraw left:$loc" +
                            " mLeftMaxDistance:$leftMaxDistance" +
                            " mLockBtnWidth:$lockBtnWidth"
                )
                updateBackgroundRect(loc, leftMaxDistance, lockBtnWidth)

                return@OnPreDrawListener true
            }
        })
    }

    private fun updateBackgroundRect(left: Int, leftMaxDistance: Int, lockBtnWidth: Int) {
        // With viewWidth 1000, a 200 px button and a max of 780, left 0 gives a right edge of
        // 1000, while left 390 gives progress 0.5 and a right edge of 390 + 400 + 200 = 990.
        val progress = 1f - left.toFloat() / leftMaxDistance
        // The divisor is integer-halved, so 780 gives 390. Alpha falls from 1 at the start to 0.5
        // at left 195 and to 0 at 390.
        val progressText = 1f - left.toFloat() / (leftMaxDistance / 2)
        Log.d(
            "SlideLockView",
            "updateBackgroundRect left:$left, leftMaxDistance:$leftMaxDistance progress:$progress lockBtnWidth:$lockBtnWidth"
        )

        backgroundRect.set(
            left.toFloat(),
            slideButton?.top?.toFloat() ?: 0f,
            left.toFloat() + (viewWidth - lockBtnWidth) * (progress) + lockBtnWidth,
            slideButton?.bottom?.toFloat() ?: 0f
        )
        tipText?.alpha = progressText  // 渐隐提示
        invalidate()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        slideButton = findViewById(R.id.slide_button)
        tipText = findViewById(R.id.slide_tip)
        // Posting defers the work until after layout, so the button's left, top and bottom are
        // set.
        slideButton?.post {
            val button = slideButton
            if (button != null) {
                val left = button.left
                Log.d(
                    "SlideLockView",
                    "onFinishInflate:$${left},${slideButton?.top},${slideButton?.bottom}"
                )
                backgroundRect.set(
                    left.toFloat(),  // 初始左在按钮左侧
                    slideButton?.top?.toFloat() ?: 0f,
                    left.toFloat() + viewWidth,
                    slideButton?.bottom?.toFloat() ?: 0f
                )
                invalidate()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = measuredWidth
        Log.d("SlideLockView", "onMeasure:$viewWidth,${width},${left}, ${right}")
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Log.d("SlideLockView", "onLayout:$left, ${right}")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always returns true, so this view keeps receiving the rest of each gesture.
        return dragHelper?.processTouchEvent(event).let { true }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper?.shouldInterceptTouchEvent(ev) ?: super.onInterceptTouchEvent(ev)
    }


    override fun onDraw(canvas: Canvas) {
        // 背景大矩形
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 背景大矩形
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
        super.dispatchDraw(canvas)
    }

    override fun computeScroll() {
        super.computeScroll()
        // Each call advances the settle by one step, and the invalidate schedules another call
        // until the settle completes.
        if (dragHelper?.continueSettling(true) == true) {
            invalidate()
        }
    }

    /**
     * Notified from the drag-idle check when the button rests at the far end.
     */
    interface Callback {
        fun onUnlocked()
    }
}
