package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.smart.home.adv.api.event.RoomDeviceRefreshEvent
import com.calverex.smart.sdk.ThingSdk

/** The whole-house rooms page's view model (RoomsActivity). */
class RoomsViewModel : ViewModel() {

    /**
     * Reloads the room data after a room page returned a change (result code 5): the room pages'
     * view models take the refresh event from the SDK's event bus and reload their current room.
     */
    fun refresh() {
        ThingSdk.getEventBus().post(RoomDeviceRefreshEvent())
    }
}
