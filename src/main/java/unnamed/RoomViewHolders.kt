package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.api.bean.room.RoomDeviceItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomHintItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean
import com.calverex.smart.home.adv.api.bean.room.RoomSceneItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel
import com.example.smarthome.R

/** A room page's card holder: binds its item and hands taps to the page's view model. */
abstract class BaseRoomViewHolder<T : RoomItemBean>(view: View, @get:JvmName("viewModelOf") protected val viewModel: IRoomDevicesViewModel?) :
    RecyclerView.ViewHolder(view) {

    protected fun getViewModel(): IRoomDevicesViewModel? = viewModel

    protected val text: TextView? = view.findViewById(R.id.room_card_text)

    abstract fun bind(item: T)

    /** A tap runs the item's action; a long press opens its management page. */
    protected fun bindClicks(item: T) {
        itemView.setOnClickListener { getViewModel()?.onItemAction(bindingAdapterPosition, item) }
        itemView.setOnLongClickListener {
            getViewModel()?.onItemClick(it, item)
            true
        }
    }
}

/** Device (type 1, and 101 in the list style) and camera (99) cards: the name, dimmed while offline. */
class RoomDeviceCardViewHolder(view: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomDeviceItemBean>(view, viewModel) {
    override fun bind(item: RoomDeviceItemBean) {
        text?.text = item.uiBean.name
        itemView.alpha = if (item.uiBean.isOnline) 1f else 0.5f
        bindClicks(item)
    }
}

typealias RoomIpcCardViewHolder = RoomDeviceCardViewHolder

class RoomSceneCardViewHolder(view: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomSceneItemBean>(view, viewModel) {
    override fun bind(item: RoomSceneItemBean) {
        text?.text = item.sceneInRoom.ruleName
        bindClicks(item)
    }
}

/** Hints (4, 5, 81): a tap folds or opens them. */
class RoomDevicesHintViewHolder(view: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomHintItemBean>(view, viewModel) {
    override fun bind(item: RoomHintItemBean) {
        itemView.setOnClickListener { getViewModel()?.onItemAction(bindingAdapterPosition, item) }
    }
}

typealias RoomDevicesSpecialHintViewHolder = RoomDevicesHintViewHolder

/** The room's settings row (82). */
class RoomSettingViewHolder(view: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomItemBean>(view, viewModel) {
    override fun bind(item: RoomItemBean) {
        text?.setText(R.string.mix_room_setting)
        itemView.setOnClickListener { v -> getViewModel()?.let { it.goToRoomSettingPage(v.context, it.roomId) } }
    }
}

/** Rows with fixed text and no action: the empty room (3), loading (8), spacer (80). */
class RoomDevicesEmptyViewHolder(view: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomItemBean>(view, viewModel) {
    override fun bind(item: RoomItemBean) {
        when (item.type) {
            3 -> text?.setText(R.string.mix_room_devices_empty)
            8 -> text?.setText(R.string.mix_room_devices_loading)
        }
    }
}

typealias RoomDevicesLoadingViewHolder = RoomDevicesEmptyViewHolder
typealias RoomDevicesSpaceViewHolder = RoomDevicesEmptyViewHolder
