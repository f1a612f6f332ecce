// Stand-in for the floating-view library's control of one floating view in a screen.
package com.calverex.smart.floatingx.listener.control

import android.view.View
import unnamed.ViewFinder

interface IFxScopeControl {
    /** The floating view, or null before it is shown or after it is cancelled. */
    val view: View?

    fun show()

    fun cancel()

    /** Moves the view to (x, y) in its parent. */
    fun a(x: Float, y: Float, animated: Boolean)

    /** Runs block on the view's finder (when the view exists). */
    fun c(block: (ViewFinder) -> Unit)

    /** The view's settings. */
    fun b(): IFxConfigControl
}
