/*
 * Drives a pull-down header through a SwipeToLoadLayout2 gesture. Short pulls scrub a Lottie
 * animation frame by frame, while pulls beyond the view's height cross-fade two phase views. The
 * views are looked up in onFinishInflate, so onMove, onReset and the animation helpers need that
 * call to have run and found them. The trigger callbacks swap Lottie files in order: pull on
 * prepare, a looping refresh on start, and done on complete, with pullState letting the done
 * animation play only once after each prepare. A deep enough pull makes tryScrollToBottom scroll
 * the host to its bottom, telling the animation listener first.
 */
package com.calverex.smart.uispecs.component.swipetoloadlayout

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.calverex.smart.theme.R.color
import com.calverex.smart.uispecs.R
import com.calverex.smart.uispecs.component.SwipeToLoadLayout2
import com.airbnb.lottie.model.KeyPath

open class MultiPullHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SwipeRefreshHeaderLayout(context, attrs, defStyleAttr), SwipeTrigger2 {

    private lateinit var phaseOne: View
    private lateinit var phaseTwo: View
    /**
     * Assigned only when the layout contains the Lottie view; every later use assumes it was.
     */
    private lateinit var animationView: LottieAnimationView

    private var animationListener: MultiPullAnimationListener? = null

    fun setAnimationListener(listener: MultiPullAnimationListener?) {
        animationListener = listener
    }

    /**
     * These dimensions are resolved on first use and then cached for the life of the view.
     */
    private val headerHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.q) }
    private val phaseOneMarginPx: Int by lazy { resources.getDimensionPixelSize(R.dimen.h) }
    private val phaseTwoMarginPx: Int by lazy { resources.getDimensionPixelSize(R.dimen.i) }
    private val phaseGapPx: Int by lazy { resources.getDimensionPixelSize(R.dimen.j) }
    private val triggerOffsetPx: Int by lazy { resources.getDimensionPixelSize(R.dimen.k) }

    /**
     * 0 before any pull, 1 after onPrepare, and 2 once the done animation has started; only
     * onPrepare sets it back to 1.
     */
    private var pullState = 0

    @SuppressLint("RestrictedApi")
    override fun onFinishInflate() {
        super.onFinishInflate()
        phaseOne = findViewById(R.id.t0)
        phaseTwo = findViewById(R.id.u0)
        phaseTwo.visibility = View.INVISIBLE

        // Resolved once here and captured by the value callback below, so the matched layer keeps
        // this color.
        val colorResLowerD = ContextCompat.getColor(context, color.d)

        findViewById<LottieAnimationView>(R.id.B)?.also { view ->
            animationView = view
            view.setAnimation("homepage_ani_refresh_pull.json")
            view.repeatCount = ValueAnimator.INFINITE
            // Recoloring waits for the composition to load, because key paths are resolved against
            // the loaded composition.
            view.addLottieOnCompositionLoadedListener {
                val keyPath = KeyPath("**")
                //需要修改的颜色属性
                val fillProperty = LottieProperty.COLOR
                //获取属性所在的layer
                val resolvedPaths: List<KeyPath> = view.resolveKeyPath(keyPath)
                //遍历修改
                for (resolvedPath in resolvedPaths) {
                    // 按图层名称匹配需要着色的图层
                    if (resolvedPath.matches("Thing Theme Stroke 1", 2)) {
                        // Only resolved paths whose key at depth 2 equals the layer name get their
                        // COLOR property overridden; all other layers keep the colors from the
                        // file.
                        view.addValueCallback(resolvedPath, fillProperty) {
                            colorResLowerD
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignored once the gesture is complete. Pulls at or beyond the view height drive the phase
     * fade, and shorter pulls below headerHeight scrub the animation.
     */
    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
        if (!isComplete) {
            //底部加载
            if (y >= this.height) {
                // Worked example with height 100, phaseOneMargin 20, phaseTwoMargin 40, gap 50,
                // triggerOffset 2 and y 140: alpha1 = (40 - 140 + 100 + 20) / 40 = 0.5, and alpha2
                // = (140 - 100 - 20 - 40 - 20) / 50 = -0.8, which is clamped to 0. Phase one fades
                // from 1 to 0 over phaseTwoMargin, starting at height + phaseOneMargin. Phase two
                // fades in over phaseGap, after a further 10 trigger offsets.
                updatePhaseAlphas(
                    alpha1 = (phaseTwoMarginPx - y + this.height + phaseOneMarginPx) * 1.0f / phaseTwoMarginPx,
                    alpha2 = (y - this.height - phaseOneMarginPx - phaseTwoMarginPx - 10 * triggerOffsetPx) * 1.0f / phaseGapPx
                )
            }
            //顶部下拉
            else if (y < headerHeight) {
                // Plays only the one-pixel slice of progress for the current pull; with
                // headerHeight 200 and y 50 the window is 0.245 to 0.25, so the shown frame tracks
                // the finger.
                animationView.setMinAndMaxProgress(
                    (y - 1) * 1.0f / headerHeight,
                    y * 1.0f / headerHeight
                )
                animationView.resumeAnimation()
            }
        }
    }

    override fun onReset() {
        phaseOne.alpha = 1f
        phaseTwo.alpha = 0f
        // GONE here differs from the INVISIBLE set at inflate; setAlphaClamped makes the view
        // visible again on the next fade.
        phaseTwo.visibility = View.GONE
    }

    override fun tryScrollToBottom(layout: SwipeToLoadLayout2, distance: Int): Boolean {
        // When the view height equals headerHeight, this is the pull at which phase two reaches
        // full alpha in onMove. The distance must exceed it strictly.
        val distance2BottomTrigger =
            headerHeight + phaseOneMarginPx + phaseTwoMarginPx + phaseGapPx + 10 * triggerOffsetPx

        return if (distance > distance2BottomTrigger) {
            // The listener is told before the layout starts scrolling, using the same duration.
            animationListener?.onStartScroll2Bottom(DEFAULT_SCROLL_TO_BOTTOM_TIME)
            layout.scrollToBottom(DEFAULT_SCROLL_TO_BOTTOM_TIME)
            // true tells the caller that the pull was consumed by the scroll.
            true
        } else {
            false
        }
    }

    override fun onHitBottom() {
        animationListener?.onHitBottom()
    }

    override fun onStartRefresh() {
        playAnimation("homepage_ani_refresh_refresh.json", true)
    }

    override fun onPrepare() {
        animationListener?.onPrepare()
        playAnimation("homepage_ani_refresh_pull.json", false)
        pullState = 1
    }

    override fun onRefresh() {
    }

    override fun onComplete() {
        // The state check stops repeated onComplete calls from restarting the done animation.
        if (pullState == 1) {
            playAnimation("homepage_ani_refresh_done.json", false)
            pullState = 2
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // With both sizes known, every child is measured to the full incoming size in EXACTLY
        // mode, whatever modes the parent passed. A zero size falls back to the default measuring.
        if (widthSize > 0 && heightSize > 0) {
            val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
            val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)

            for (i in 0 until childCount) {
                getChildAt(i).measure(newWidthMeasureSpec, newHeightMeasureSpec)
            }

            setMeasuredDimension(newWidthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Returns false for any parent that is not a SwipeToLoadLayout2, which makes updatePhaseAlphas
     * reset the phases.
     */
    private fun isHostLayoutActive(): Boolean =
        (parent as? SwipeToLoadLayout2)?.isMultiPullEnabled() == true

    private fun setAlphaClamped(view: View, alpha: Float) {
        // Visibility is restored first because onReset may have left the view GONE, where alpha
        // changes would not show.
        view.visibility = View.VISIBLE
        when {
            alpha > 1.0f -> view.alpha = 1.0f
            alpha < 0.0f -> view.alpha = 0.0f
            else -> view.alpha = alpha
        }
    }

    private fun updatePhaseAlphas(alpha1: Float, alpha2: Float) {
        if (!isHostLayoutActive()) {
            onReset()
            return
        }

        setAlphaClamped(phaseOne, alpha1)
        setAlphaClamped(phaseTwo, alpha2)
    }

    private fun playAnimation(fileName: String, isLoop: Boolean) {
        // Cancelling before the swap stops the old file from running on. Setting repeatCount to 0
        // plays the new file once.
        animationView.cancelAnimation()
        animationView.setAnimation(fileName)
        if (isLoop) {
            animationView.repeatCount = ValueAnimator.INFINITE
        } else {
            animationView.repeatCount = 0
        }
        animationView.playAnimation()
    }

    companion object {
        /**
         * The same value goes to the listener and to scrollToBottom, so both use one duration.
         */
        const val DEFAULT_SCROLL_TO_BOTTOM_TIME = 500
    }
}
