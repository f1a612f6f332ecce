/*
 * One-shot pre-draw listener: on the first pre-draw it removes itself, then posts a switch to
 * STATE_ACC_2 on the view's queue. The switch therefore runs after the current traversal.
 * Returning true lets this frame draw.
 */
package com.calverex.smart.device.list

import android.view.View
import android.view.ViewTreeObserver
import unnamed.DeviceListStateHolder
import unnamed.DeviceState
import unnamed.logInfo

internal class PreDrawPhaseOneListener(
    private val _view: View,
    private val stateHolder: DeviceListStateHolder
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        _view.viewTreeObserver.removeOnPreDrawListener(this)
        logInfo("ThrottleDataListener => phase one: view is about 2 draw, post switch message")
        _view.post {
            logInfo("ThrottleDataListener => phase one: switch to acc 2 state")
            stateHolder.switchState(DeviceState.STATE_ACC_2)
        }
        return true
    }
}
