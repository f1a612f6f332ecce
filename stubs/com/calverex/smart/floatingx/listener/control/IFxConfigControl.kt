// Stand-in for the floating-view library's settings of one floating view.
package com.calverex.smart.floatingx.listener.control

import com.calverex.smart.floatingx.listener.IFxTouchListener
import com.calverex.smart.floatingx.listener.IFxViewLifecycle
import unnamed.FloatingMode

interface IFxConfigControl {
    fun a(listener: IFxViewLifecycle)

    /** Normal: the view can be dragged; ClickOnly: it only takes clicks. */
    fun b(mode: FloatingMode)

    fun c(listener: IFxTouchListener)

    /** Whether a let-go view snaps to the nearer side edge. */
    fun d(enabled: Boolean)

    /** Whether the view keeps within its parent's bounds while dragged. */
    fun e(enabled: Boolean)
}
