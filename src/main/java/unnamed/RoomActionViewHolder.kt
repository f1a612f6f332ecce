package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.IRelationManager

/** The space page's room action row. No line tells its action: a tap does the room row's (RelationViewHolder), the room's settings. */
class RoomActionViewHolder(private val binding: SwitchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val relationManager: IRelationManager? by lazy(RelationManagerProvider)

    fun bind(model: RoomActionUIModel) {
        binding.actionText.setOnClickListener {
            openRoomSetting(it.context, relationManager, model.roomId)
        }
    }
}

