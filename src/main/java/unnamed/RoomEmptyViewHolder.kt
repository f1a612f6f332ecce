/*
 * Binds an empty-room row. The add-device button is shown only when the bean asks for it, and a
 * tap asks the view model to add a device to that room.
 */
package unnamed

import android.view.View
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.room.RoomEmptyItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel

/** Compile-only: nothing in the build creates this holder. */
internal class RoomEmptyViewHolder(itemView: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomEmptyItemBean>(itemView, viewModel) {

    private val addDeviceBtn: View = itemView.findViewById(R.id.tv_add_device)

    override fun bind(data: RoomEmptyItemBean) {
        addDeviceBtn.visibility =
            if (data.isShowAddButton()) View.VISIBLE else View.GONE
        // The room id is converted to Long; when there is no view model, the tap does nothing.
        addDeviceBtn.setOnClickListener {
            getViewModel()?.run {
                addDevice(it.context, data.getRoomId().toLong())
            }
        }
    }
}
