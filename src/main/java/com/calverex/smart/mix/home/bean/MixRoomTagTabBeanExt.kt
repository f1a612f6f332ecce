package com.calverex.smart.mix.home.bean

import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean

/** The tag as the room menu shows it: a room group with its rooms. */
fun MixRoomTagTabBean.trans(): RoomGroupBean = RoomGroupBean().also { group ->
    group.roomGroupId = roomTagId
    group.roomGroupName = roomTagName
    group.rooms = roomList.mapIndexed { index, room ->
        RoomBean(room.roomId, room.roomName, 0, index).apply {
            tagId = roomTagId
            tagName = roomTagName
        }
    }
}
