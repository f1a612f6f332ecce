package com.calverex.smart.homepage.popview

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.AbsPopViewService
import com.calverex.smart.home.BasePopView

/**
 * Shows the queued pop-ups one at a time: when none is showing, the waiting one with the highest
 * priority (the earliest of equals) that can show now is shown; when it hides, the next one.
 */
class PopViewServiceImpl : AbsPopViewService() {

    private val waiting = ArrayList<BasePopView>()

    private var showing: BasePopView? = null

    private var interruptType = -1

    override fun addPopView(popView: BasePopView) {
        popView.owner = this
        waiting.add(popView)
        showNext()
    }

    override fun onPopViewHidden(popView: BasePopView) {
        if (showing === popView) {
            showing = null
        } else {
            waiting.remove(popView)
        }
        showNext()
    }

    override fun setInterruptType(type: Int) {
        interruptType = type
        showNext()
    }

    /** The home page is gone: nothing waiting is shown any more. */
    override fun onDestroy() {
        waiting.forEach { it.owner = null }
        waiting.clear()
        showing = null
    }

    private fun showNext() {
        if (showing != null || interruptType != -1) return
        val next = waiting.filter { it.isCanShow() }.maxWithOrNull(
            compareBy<BasePopView> { it.priority }.thenByDescending { waiting.indexOf(it) }
        ) ?: return
        waiting.remove(next)
        showing = next
        L.i("PopViewService", "show ${next.tag()}")
        next.showView()
    }
}
