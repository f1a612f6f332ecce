package com.calverex.smart.activator.ui.kit.inter

import unnamed.StopScanEvent

/** Told on the event bus when a page asks the auto scan to stop. */
interface StopAutoScanBehaviorEvent {
    fun onEventMainThread(model: StopScanEvent?)
}
