/*
 * Maps a RoomGroupBean to a RoomTag under the given relationId. It copies each room's tag, room,
 * device count and index fields, and the group's id, name and index.
 */
package unnamed

import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.scene.model.RoomTag

fun RoomGroupBean.toRoomTag(relationId: Long): RoomTag {
    // A null room list becomes an empty list.
    val roomBeans = rooms?.map {
        RoomTag.RoomBean(
            it.tagId,
            it.tagName,
            it.roomId,
            it.roomName,
            it.devSize,
            it.index
        )
    } ?: emptyList()
    return RoomTag(
        relationId,
        roomGroupId,
        roomGroupName,
        roomBeans,
        index
    )
}
