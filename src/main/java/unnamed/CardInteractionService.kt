package unnamed

import android.os.Bundle
import com.calverex.smart.home.adv.api.InteractionType
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel

/**
 * The large device card's (HomeDeviceCardViewHolder) report of a tap to its room page. A switch tap
 * has already been sent to the device by the device list controller (showDeviceUpdate), so here
 * the room page is only told that its items changed; any other interaction goes to the room cards'
 * tap dispatcher (ClickDispatcher).
 */
class CardInteractionService {
    fun dispatch(
        position: Int,
        item: RoomDeviceItemBean,
        roomId: Long?,
        viewModel: IRoomDevicesViewModel,
        type: InteractionType,
        switchCount: Int,
        extras: Bundle?,
    ) {
        if (type == InteractionType.CLICK_SWITCH) {
            viewModel.onNotifyChanged()
            return
        }
        ClickDispatcher().onInteraction(position, item, roomId, viewModel, type, switchCount, extras)
    }
}
