/*
 * Starts the pre-draw phase listeners once per instance, on the first onViewReady call that finds
 * an updating state in the holder. STATE_ACC_1_UPDATING selects the phase-one listener, and
 * otherwise STATE_ACC_2_UPDATING selects phase two. Calls made before either state is present do
 * not set the flag, so a later call can still start a phase.
 */
package com.calverex.smart.device.list

import android.view.View
import com.calverex.smart.device.list.api.SimpleDeviceUiListener
import unnamed.DeviceListStateHolder
import unnamed.DeviceState
import unnamed.logInfo

internal class UiObserver(private val stateHolder: DeviceListStateHolder) :
    SimpleDeviceUiListener() {
    private var phaseStarted = false
    override fun onViewReady(view: View) {
        if (!phaseStarted && stateHolder.containsState(
                DeviceState.STATE_ACC_1_UPDATING,
                DeviceState.STATE_ACC_2_UPDATING
            )
        ) {
            phaseStarted = true
            // STATE_ACC_1_UPDATING is checked first, so when both states are present phase one is
            // chosen.
            if (stateHolder.containsState(DeviceState.STATE_ACC_1_UPDATING)) {
                logInfo("ThrottleDataListener => add phase one draw listener")
                view.viewTreeObserver.addOnPreDrawListener(PreDrawPhaseOneListener(view, stateHolder))
            } else if (stateHolder.containsState(DeviceState.STATE_ACC_2_UPDATING)) {
                logInfo("ThrottleDataListener => add phase two draw listener")
                view.viewTreeObserver.addOnPreDrawListener(PreDrawPhaseTwoListener(view, stateHolder))
            } else {
                logInfo("ThrottleDataListener => error state in ui observer")
            }
        }
    }
}
