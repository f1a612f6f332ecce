/*
 * Logic block keyed "room_devices_refresh" that, whenever it runs, asks the SpaceViewModel to
 * refresh room devices and ignores the bundle it is given.
 */
package com.calverex.smart.space.container.mix

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock

internal class RoomDevicesRefreshBlock(lifecycleOwner: LifecycleOwner, private val viewModel: SpaceViewModel) : BaseLogicBlock(lifecycleOwner, "room_devices_refresh") {

    override fun run(bundle: Bundle?) {
        viewModel.refreshRoomDevices()
    }

}
