/*
 * Forwards the first Boolean emitted for the security menu key to the listener, removing itself
 * first so each registration reports once.
 */
package com.calverex.smart.homepage.security

import androidx.lifecycle.Observer
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService

internal class SecurityObserver(
    private val service: AbsHomeMenuService?,
    private val listener: OnResultCallbackListener?
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        service?.removeObserver("home_menu_security", this)
        listener?.onSuccess(t)
    }
}
