package com.calverex.smart.rooms.devices

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.iternal.IRoomDevicesViewModel

/** Runs under the key room_devices_refresh, ignores the bundle and has the room page load its devices again. */
class RoomDevicesRefreshBlock(lifecycleOwner: LifecycleOwner, private val viewModel: IRoomDevicesViewModel) :
    BaseLogicBlock(lifecycleOwner, "room_devices_refresh") {

    override fun run(bundle: Bundle?) {
        viewModel.onNotifyChanged()
    }
}
