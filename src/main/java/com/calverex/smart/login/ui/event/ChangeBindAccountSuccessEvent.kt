/*
 * Declares a callback that receives a ChangeAccountEvent through onEventMainThread.
 */
package com.calverex.smart.login.ui.event

import unnamed.ChangeAccountEvent

interface ChangeBindAccountSuccessEvent {

    fun onEventMainThread(event: ChangeAccountEvent)
}
