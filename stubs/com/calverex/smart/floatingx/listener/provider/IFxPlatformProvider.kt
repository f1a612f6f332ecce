// Stand-in for the floating-view library's platform provider: it makes, shows and resets the floating view in its parent.
package com.calverex.smart.floatingx.listener.provider

import android.view.View
import com.calverex.smart.floatingx.view.IFxInternalHelper

interface IFxPlatformProvider<F> {
    /** The floating view, or null before it is made. */
    fun a(): IFxInternalHelper?

    /** Makes the view if needed; false when there is nowhere to show it. */
    fun d(): Boolean

    /** Whether the view is shown (null when there is none). */
    fun f(): Boolean?

    fun reset()

    fun show()

    /** The providers' shared default of f(). */
    object a {
        @JvmStatic
        fun a(provider: IFxPlatformProvider<*>): Boolean? = (provider.a() as? View)?.let { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }
}
