/*
 * Binds a space room row: the name label shows the formatted space name, and a tap opens room
 * settings through openRoomSetting. Each holder fetches the relation manager lazily, once, from
 * RelationManagerProvider. If that manager is null, taps do nothing. openRoomSetting navigates
 * only inside the manager's room permission check. It needs both a room id and the current home
 * id, and ends silently if either is missing.
 */
package unnamed

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.space.container.R

internal class RelationViewHolder(private val binding: RelationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val relationManager: IRelationManager? by lazy(RelationManagerProvider)

    fun bind(item: SpaceRoomItem) {
        binding.nameText.apply {
            // A null space name is formatted as an empty string, so the label still shows the
            // resource text.
            text = context.getString(R.string.e).let {
                String.format(it, item.spaceName ?: "")
            }
            setOnClickListener {
                openRoomSetting(context, relationManager, item.roomId)
            }
        }
    }
}

/** The room row's tap: the room's settings (route room_setting); the room action row shares it. */
internal fun openRoomSetting(context: android.content.Context, relationManager: IRelationManager?, roomId: Long?) {
                relationManager?.checkRoomPermission(context) {
                    // Stops when the room id is null.
                    val longRoomId = roomId ?: return@checkRoomPermission
                    // Holds the current home id as a Long, not a home bean, and is passed on as
                    // homeId.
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
