/*
 * Binds a room's name into an edit button whose tap opens that room's settings page through the
 * view model.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.room.RoomNameItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel

class RoomNameViewHolder(itemView: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomNameItemBean>(itemView, viewModel) {
        private val roomNameButton: TextView = itemView.findViewById(R.id.edit)

        override fun bind(data: RoomNameItemBean) {
            // The room name fills the placeholder in the room_edit_button string.
            roomNameButton.text =
                String.format(roomNameButton.context.getString(R.string.room_edit_button), data.name)
            // Set on each bind, so the tap uses the room this holder now shows.
            roomNameButton.setOnClickListener {
                // With no view model the tap does nothing.
                getViewModel()?.goToRoomSettingPage(roomNameButton.context, data.roomId.toLong())
            }
    }
}
