/*
 * Hosts a floating agent icon over this FrameLayout, building it with FloatingHelper once the view
 * is attached, laid out and holding an enabled FloatingAgentConfig, and cancelling it when any of
 * those stops holding. refreshState is the single gate: onAttachedToWindow, onLayout and
 * setAgentInfo all call it. showAgentControl restores the position saved in
 * FloatingAgentStateStore, wires click, touch and visibility listeners, and picks the expanded or
 * compact icon set. showCompact and showExpanded set the isCollapsed and isAgentShown flags that
 * onInterceptTouchEvent reads to collapse the icon on an outside tap, and dragging snaps the icon
 * to the nearest side edge and saves it.
 */
package com.calverex.smart.panel.common.ai

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.floatingx.listener.IFxTouchListener
import com.calverex.smart.floatingx.listener.IFxViewLifecycle
import com.calverex.smart.floatingx.listener.control.IFxScopeControl
import com.calverex.smart.panel.commons.R
import unnamed.DensityUtils
import unnamed.FloatingAgentConfig
import unnamed.FloatingAgentStateStore
import unnamed.FloatingHelper
import unnamed.FloatingMode
import unnamed.ViewFinder

class FloatingAgentContainerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * Current floating controller, or null when none is shown; while it is non-null, refreshState
     * never builds another.
     */
    private var scopeControl: IFxScopeControl? = null
    /**
     * Set true by showExpanded and false by showCompact; only when it is true does an outside tap
     * get intercepted.
     */
    private var isCollapsed = false
    private var isAgentShown: Boolean = false
    private var dragging: Boolean = false
    /**
     * Last known icon position in this container's pixels; showCompact and the icon click handler
     * also use posX to choose which side view to show.
     */
    private var posX: Float = 0.0f
    private var posY: Float = 0.0f
    /**
     * Set by the first onLayout so that showAgentControl runs only after height is known, since
     * the default y is derived from it.
     */
    private var layoutReady: Boolean = false
    private var agentConfig: FloatingAgentConfig? = null
    private var clickListener: OnFloatingAgentClickListener? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and clearing here means a later reattach builds a fresh controller instead of
        // reusing the cancelled one.
        scopeControl?.let { dismissControl(it) }
        scopeControl = null
    }

    /**
     * Only ACTION_DOWN is checked, and only while a controller exists and the expanded icon set is
     * showing.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val  agentUi=scopeControl;
        if (event.action == MotionEvent.ACTION_DOWN && agentUi != null) {
            // 检测点击事件是否在浮窗外部
            if (isAgentShown && isCollapsed) {
                val x = event.getX()
                val y = event.getY()

                // 检查点击是否在浮窗区域外
                val width: Int = agentUi.view?.width ?: 0
                val height: Int = agentUi.view?.height ?: 0
                // The 50 px slack applies only to the right and bottom edges: with posX 0 and a
                // 200 px wide icon, a tap at x 240 counts as inside and x 260 as outside.
                val isOutsideFx = x < posX ||
                        x > posX + width + 50 ||
                        y < posY ||
                        y > posY + height + 50

                if (isOutsideFx) {
                    // 处理点击在浮窗外部的逻辑

                    showCompact(agentUi)
                    // Returning true consumes the gesture so children beneath never see this tap.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        layoutReady = true
        // onLayout runs on every layout pass, so refreshState must stay idempotent, which the null
        // check on scopeControl gives it.
        refreshState()
    }

    fun showAgentControl(agentConfig: FloatingAgentConfig): IFxScopeControl {
        val iconSize: Int = DensityUtils.dp(70)
        val bottomMargin: Int = DensityUtils.dp(108)

        val pos: Pair<Float, Float> = FloatingAgentStateStore.holder.store().position()
        posX = pos.first
        posY = pos.second
        // A stored y of 0 is treated as no saved position. If dp(70) is 210 px and dp(108) is 324
        // px, a 2000 px tall container gives y 2000 - 210 - 324 = 1466.
        if (posY == 0f) {
            this.posY = (this.height - iconSize - bottomMargin).toFloat()
        }

        val touchListener = object : IFxTouchListener {
            override fun b(event: MotionEvent, x: Float, y: Float) {
                super.b(event, x, y)
                dragging = true
                posX = x
                posY = y
            }

            override fun onUp() {
                super.onUp()
                // Integer division sets the split: width 1080 and icon 210 give 540 - 105 = 435,
                // so posX 400 snaps to 0 and posX 500 snaps to 870.
                val isLeftScreen = posX < (this@FloatingAgentContainerView.getWidth() / 2) - (iconSize / 2)
                posX = if (isLeftScreen) 0f else ((this@FloatingAgentContainerView.getWidth() - iconSize).toFloat())
                // Saving after the snap means the stored x is always an edge value, which the posX
                // > 0 side checks rely on.
                FloatingAgentStateStore.holder.store().savePosition(posX, posY)
                dragging = false
                requestDisallowInterceptTouchEvent(false)
            }

            override fun onDown() {
                super.onDown()
                // Blocks this container and its ancestors from intercepting the rest of the
                // gesture, so a drag is not mistaken for an outside tap.
                requestDisallowInterceptTouchEvent(true)
            }
        }

        val lifecycleListener = object : IFxViewLifecycle {
            /**
             * 浮窗重新可见时恢复保存的位置和图标状态
             *
             * @param visibility  显示状态
             */
            override fun c(visibility: Int) {
                super.c(visibility)
                if (visibility == View.VISIBLE) {
                    val pos = FloatingAgentStateStore.holder.store().position()
                    var posY = pos.second
                    // Same fallback as in showAgentControl, so a stored y of 0 is replaced here as
                    // well.
                    if (pos.second == 0f) {
                        posY = (getHeight() - iconSize - bottomMargin).toFloat()
                    }

                    scopeControl?.a(pos.first, posY, false)
                    scopeControl?.c { finder: ViewFinder ->
                        if (FloatingAgentStateStore.holder.store().isCompact()) {
                            (finder.requireView(R.id.g) as ImageView).setVisibility(View.VISIBLE)
                            (finder.requireView(R.id.h) as ImageView).setVisibility(View.INVISIBLE)
                            (finder.requireView(R.id.l) as ImageView).setVisibility(View.INVISIBLE)
                        } else {
                            (finder.requireView(R.id.g) as ImageView).setVisibility(View.INVISIBLE)
                            // Any x above 0, meaning a right-edge snap, shows the view bound as
                            // rightButton; x 0 shows leftButton.
                            if (pos.first > 0f) {
                                (finder.requireView(R.id.h) as ImageView).setVisibility(View.INVISIBLE)
                                (finder.requireView(R.id.l) as ImageView).setVisibility(View.VISIBLE)
                            } else {
                                (finder.requireView(R.id.h) as ImageView).setVisibility(View.VISIBLE)
                                (finder.requireView(R.id.l) as ImageView).setVisibility(View.INVISIBLE)
                            }
                        }
                    }
                }
            }
        }

        // Attaching to this container ties the floating layout to this view rather than to the
        // whole window.
        val controller = FloatingHelper.Builder()
            .setPosition(posX, this.posY)
            .setLayout(R.layout.g)
            .setScope(true, "activityFx")
            .build()
            .attach(this)

        controller.show()
        // fragment is the same object as controller; the click lambdas capture it, so they act on
        // the icon they were created with.
        val fragment = controller
        fragment.c { view: ViewFinder ->
            val leftButton = view.requireView(R.id.h) as ImageView
            val rightButton = view.requireView(R.id.l) as ImageView
            val normalIcon = view.requireView(R.id.g) as SimpleDraweeView
            val info = agentConfig.info
            // The layout's own image stays when the config has no icon URI.
            if (!TextUtils.isEmpty(info?.icon)) {
                normalIcon.setImageURI(info?.icon)
            }
            // Both side buttons expand the icon and persist the expanded flag so the next build
            // restores it.
            leftButton.setOnClickListener { v: View? ->
                showExpanded(fragment)
                FloatingAgentStateStore.holder.store().setExpanded(true)
            }

            rightButton.setOnClickListener { v: View? ->
                showExpanded(fragment)
                FloatingAgentStateStore.holder.store().setExpanded(true)
            }

            // Persists the collapsed flag first, then hides the main icon, shows the side view
            // matching posX and finally reports the tap with the config captured at build time.
            normalIcon.setOnClickListener { v: View? ->
                FloatingAgentStateStore.holder.store().setExpanded(false)

                fragment.b().b(FloatingMode.ClickOnly)
                normalIcon.setVisibility(View.INVISIBLE)
                if (posX > 0) {
                    leftButton.setVisibility(View.INVISIBLE)
                    rightButton.setVisibility(View.VISIBLE)
                } else {
                    leftButton.setVisibility(View.VISIBLE)
                    rightButton.setVisibility(View.INVISIBLE)
                }
                clickListener?.onAgentClick(agentConfig)
            }

            // A persisted expanded state is shown for 3000 ms, then collapsed and committed to the
            // store; otherwise the icon starts compact.
            if (FloatingAgentStateStore.holder.store().isExpanded()) {
                showExpanded(fragment)
                view.rootView.postDelayed({
                    showCompact(fragment)
                    FloatingAgentStateStore.holder.store().setExpanded(false)
                    FloatingAgentStateStore.holder.store().commit()
                },3000)
            } else {
                showCompact(fragment)
                FloatingAgentStateStore.holder.store().setExpanded(false)
            }
            // Listeners are handed over only after the initial icon state is applied.
            fragment.b().a(lifecycleListener)
            fragment.b().c(touchListener)
        }
        return controller
    }

    private fun showCompact(activityFx: IFxScopeControl) {
        activityFx.c { finder: ViewFinder ->
            // 获取左边悬浮图标
            val leftButton = finder.requireView(R.id.h) as ImageView
            // 获取右边悬浮图标
            val rightButton = finder.requireView(R.id.l) as ImageView
            // 获取默认悬浮图标
            val normalIcon = finder.requireView(R.id.g) as ImageView

            // Uses a 200 px threshold rather than 0: after snapping, posX is 0 or container width
            // minus icon, so a right snap such as 870 shows rightButton.
            if (posX > 200f) {
                leftButton.setVisibility(View.INVISIBLE)
                rightButton.setVisibility(View.VISIBLE)
            } else {
                leftButton.setVisibility(View.VISIBLE)
                rightButton.setVisibility(View.INVISIBLE)
            }

            normalIcon.setVisibility(View.INVISIBLE)

            // 设置悬浮窗可被点击的模式为点击模式
            activityFx.b().b(FloatingMode.ClickOnly)
        }
        isCollapsed = false
        isAgentShown = true
    }

    private fun showExpanded(activityFx: IFxScopeControl) {
        activityFx.c { finder: ViewFinder ->
            // 获取左边悬浮图标
            val leftButton = finder.requireView(R.id.h) as ImageView
            // 获取右边悬浮图标
            val rightButton = finder.requireView(R.id.l) as ImageView
            // 获取默认悬浮图标
            val normalIcon = finder.requireView(R.id.g) as ImageView

            leftButton.setVisibility(View.INVISIBLE)
            rightButton.setVisibility(View.INVISIBLE)
            normalIcon.setVisibility(View.VISIBLE)
            activityFx.b().e(false)
            activityFx.b().d(true)
            // 设置悬浮窗为普通模式
            activityFx.b().b(FloatingMode.Normal)
        }
        isCollapsed = true
        isAgentShown = true
    }

    /**
     * Equal configs are ignored; when detached, the new config is picked up by onAttachedToWindow.
     */
    fun setAgentInfo(config: FloatingAgentConfig?) {
        if (this.agentConfig != config) {
            this.agentConfig = config
            if (isAttachedToWindow) {
                refreshState()
            }
        }
    }

    fun setOnAgentClickListener(listener: OnFloatingAgentClickListener) {
        this.clickListener = listener
    }

    interface OnFloatingAgentClickListener {
        fun onAgentClick(config: FloatingAgentConfig)
    }

    /**
     * The condition passes only with a non-null config whose enabled is true. A new enabled config
     * while a controller already exists keeps the existing controller and its icon.
     */
    fun refreshState() {
        if (isAttachedToWindow && layoutReady && (agentConfig?.enabled ?: false)) {
            if (scopeControl == null) {
                scopeControl = showAgentControl(agentConfig!!)
            }
        } else {
            if (scopeControl != null) {
                scopeControl?.let { dismissControl(it) }
                scopeControl = null
            }
        }
    }

    fun dismissControl(agentUi: IFxScopeControl) {
        agentUi.cancel()
    }

}
