/*
 * Declares a callback that receives a BindEmailEvent through onEventMainThread.
 */
package com.calverex.smart.login.ui.event

import unnamed.BindEmailEvent

interface LoginBindEmailSuccessEvent {

    fun onEventMainThread(event: BindEmailEvent)
}
