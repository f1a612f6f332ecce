package unnamed

import android.view.View
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel

/**
 * A device card in the list style (type 101): the large card, drawn by HomeDeviceCardViewHolder
 * from the item's card data; a tap runs the item's action, a long press opens its management page.
 */
class RoomDeviceLargeCardViewHolder(view: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomDeviceItemBean>(view, viewModel) {
    override fun bind(item: RoomDeviceItemBean) {
        // The card binds the item (and its position and room) as it is made: one card per bound item.
        HomeDeviceCardViewHolder(itemView, item.uiBean, bindingAdapterPosition, item, getViewModel())
        bindClicks(item)
    }
}
