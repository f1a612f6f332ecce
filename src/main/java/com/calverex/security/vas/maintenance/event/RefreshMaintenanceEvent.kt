package com.calverex.security.vas.maintenance.event

import unnamed.ExitEvent

/**
 * Implementers receive ExitEvent through onEventMainThread, on the main thread.
 */
interface RefreshMaintenanceEvent {
    fun onEventMainThread(bean: ExitEvent)
}
