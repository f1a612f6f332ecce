/*
 * Declares a single callback that receives a DeviceModelEvent status.
 */
package com.calverex.smart.light.scene.plug.event

import unnamed.DeviceModelEvent

interface ILightAlbumEvent {
    fun onEventMainThread(status: DeviceModelEvent)
}
