/*
 * Controls the home page's second-stage pull-down. When the fragment starts, it finds the toolbar
 * and the first SwipeToLoadLayout2 in the fragment's view tree, then hooks that layout's
 * multi-pull header. Before each pull, the header callback turns the second pull on or off based
 * on device restrictions and menu-service flags. While the header scrolls to the bottom, the
 * toolbar fades from opaque to clear over the duration the header gives. Hitting the bottom opens
 * an AI screen. The listening flag marks that the UI must be restored, which happens on stop or,
 * on restricted devices, one second after the hit.
 */
package com.calverex.smart.homepage

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.uispecs.component.SwipeToLoadLayout2
import com.calverex.smart.uispecs.component.swipetoloadlayout.MultiPullAnimationListener
import com.calverex.smart.uispecs.component.swipetoloadlayout.MultiPullHeaderLayout
import unnamed.DeviceCapabilities
import unnamed.ServiceLocator

/**
 * @Description 用于控制首页二段下拉动画
 */
class HomeSecondPullAnimation(
    private val fragment: Fragment
) : DefaultLifecycleObserver {

    /**
     * Stays null until onStart finds a layout; once it is non-null, it also marks that setup has
     * already run.
     */
    private var swipeToLoadLayout2: SwipeToLoadLayout2? = null

    private var header: MultiPullHeaderLayout? = null

    /**
     * Public so HomeSecondPullAnimationManager.attachToolbar can replace the toolbar found in the
     * view tree; the fade always acts on the current value.
     */
    var toolbar: Toolbar? = null

    private var listening = false

    /**
     * Built once and reused. Each run goes from 1 to 0, so a 300 ms duration takes the toolbar
     * alpha from 1 to 0 over 300 ms.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                toolbar?.alpha = alpha
            }
        }
    }

    /**
     * Checks only direct children and returns the first MultiPullHeaderLayout found.
     */
    private fun findSecondPullHeader(layout: SwipeToLoadLayout2): MultiPullHeaderLayout? {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is MultiPullHeaderLayout) {
                return child
            }
        }
        return null
    }

    /**
     * Depth-first, pre-order search that returns the first match, so a match nested inside an
     * earlier child wins over a later sibling.
     */
    private fun findSwipeToLoad(view: View?): SwipeToLoadLayout2? {
        if (view is SwipeToLoadLayout2) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findSwipeToLoad(view.getChildAt(i))?.let {
                    return it
                }
            }
        }
        return null
    }

    private fun findToolbar(view: View?): Toolbar? {
        if (view is Toolbar) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let {
                    return it
                }
            }
        }
        return null
    }


    /**
     * Restores at most once per bottom hit. Because listening is cleared before the action is run
     * or posted, a later call such as onStop returns early.
     */
    private fun restoreUI(delay: Long = 0) {
        if (!listening) {
            return
        }
        listening = false
        val action = Runnable {
            toolbar?.alpha = 1f
            swipeToLoadLayout2?.resetSecondPull()
        }
        if (delay == 0L) {
            // 立刻执行
            action.run()
        } else {
            // Posted on the layout's handler; when the layout is null, nothing is restored.
            swipeToLoadLayout2?.postDelayed(action, delay)
        }
    }

    init {
        fragment.lifecycle.addObserver(this)
    }


    override fun onStart(owner: LifecycleOwner) {
        // The observer stays registered, so onStart runs again after each stop; this check keeps
        // the listener from being set up twice.
        if (swipeToLoadLayout2 != null) {
            // 避免重复初始化
            return
        }
        val view = fragment.view
        toolbar = findToolbar(view)
        val loadLayout = findSwipeToLoad(view)
        if (loadLayout != null) {
            header = findSecondPullHeader(loadLayout)
        }
        swipeToLoadLayout2 = loadLayout
        // Read once at setup, so a later change to this flag does not affect routing or enabling
        // for this instance.
        val isShowAiAssistant = serviceOf<AbsHomeMenuService>()?.isAiAssistantPullEnabled() ?: false
        header?.setAnimationListener(object : MultiPullAnimationListener {
            override fun onStartScroll2Bottom(animDuration: Int) {
                startAlphaAnimation(animDuration)
            }

            override fun onHitBottom() {
                listening = true
                if (DeviceCapabilities.isRestricted(ServiceLocator.getContext())) {
                    restoreUI(1000)
                }
                if (isShowAiAssistant) {
                    serviceOf<AbsHomeMenuService>()?.routeToAiAssistant(fragment.requireActivity())
                } else {
                    serviceOf<AbsHomeMenuService>()?.routeToAiChat(fragment.requireActivity())
                }
            }

            override fun onPrepare() {
                if (DeviceCapabilities.isRestricted(ServiceLocator.getContext())) {
                    swipeToLoadLayout2?.setEnableSecondPull(false)
                } else {
                    // If the menu service is missing, AI chat counts as disabled and AI pull as
                    // enabled, so the result then depends only on isShowAiAssistant.
                    val enableAiPull =
                        (serviceOf<AbsHomeMenuService>()?.isAiChatEnabled() ?: false) &&
                            (serviceOf<AbsHomeMenuService>()?.isAiPullEnabled() ?: true)
                    swipeToLoadLayout2?.setEnableSecondPull(enableAiPull || isShowAiAssistant)
                }
            }
        })
    }

    override fun onStop(owner: LifecycleOwner) {
        restoreUI()
    }


    private fun startAlphaAnimation(animDuration: Int) {
        animator.run {
            // Ending first jumps any running fade to alpha 0, then the fade starts again from 1
            // with the new duration.
            end()
            duration = animDuration.toLong()
            start()
        }
    }
}
