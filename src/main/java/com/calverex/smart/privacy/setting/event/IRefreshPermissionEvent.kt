/*
 * Contract for receiving a permission refresh event on the main thread.
 */
package com.calverex.smart.privacy.setting.event

import unnamed.PermissionRefreshEvent

interface IRefreshPermissionEvent {
    fun onEventMainThread(model: PermissionRefreshEvent)
}
