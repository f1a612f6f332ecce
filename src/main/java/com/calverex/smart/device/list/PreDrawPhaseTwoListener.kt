/*
 * One-shot pre-draw listener: it removes itself on the first pre-draw and posts a switch to
 * STATE_NORMAL.
 */
package com.calverex.smart.device.list

import android.view.View
import android.view.ViewTreeObserver
import unnamed.DeviceListStateHolder
import unnamed.DeviceState
import unnamed.logInfo

internal class PreDrawPhaseTwoListener(
    private val _view: View,
    private val stateHolder: DeviceListStateHolder
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        _view.viewTreeObserver.removeOnPreDrawListener(this)
        logInfo("ThrottleDataListener => phase two: view is about 2 draw, post switch message")
        _view.post {
            // The check runs when the posted block executes, not at pre-draw time. If
            // STATE_ACC_2_UPDATING is gone by then, the state stays unchanged.
            if (stateHolder.containsState(DeviceState.STATE_ACC_2_UPDATING)) {
                logInfo("ThrottleDataListener => phase two: switch to normal state")
                stateHolder.switchState(DeviceState.STATE_NORMAL)
            }
        }
        return true
    }
}
