package unnamed

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.IRelationManager

/** The space page's room action row: a tap opens the room's settings (as the room row does). */
class RoomActionViewHolder(private val binding: SwitchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val relationManager: IRelationManager? by lazy(RelationManagerProvider)

    fun bind(model: RoomActionUIModel) {
        binding.actionText.setOnClickListener {
            openRoomSetting(it.context, relationManager, model.roomId)
        }
    }
}


/** Opens a room's settings (route room_setting) in the current home, once the relation manager allows it. */
private fun openRoomSetting(context: Context, relationManager: IRelationManager?, roomId: Long?) {
    relationManager?.checkRoomPermission(context) {
        // Stops when the room id is null.
        val longRoomId = roomId ?: return@checkRoomPermission
        // Navigation is skipped when no current home id is available.
        val currentHomeBean =
            serviceOf<AbsFamilyService>()?.currentHomeId
                ?: return@checkRoomPermission
        Router.navigate(
            RouteBuilder(context, "room_setting").apply {
                extras = Bundle().apply {
                    putLong("roomId", longRoomId)
                    putLong("homeId", currentHomeBean)
                }
            },
        )
    }
}
