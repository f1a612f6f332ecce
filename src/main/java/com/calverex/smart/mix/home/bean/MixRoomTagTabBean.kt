/*
 * Holds one room tag with its id, name and rooms, and reports itself as a tag through
 * IMixRoomTagTabBean. Two instances are equal when id and name match and RoomListComparator judges
 * their room lists equal.
 */
package com.calverex.smart.mix.home.bean

import java.io.Serializable
import unnamed.RoomListComparator

data class MixRoomTagTabBean(
    val roomTagId: Long = -1,
    val roomTagName: String = "",
    val roomList: ArrayList<MixRoomTabBean> = arrayListOf()
) : IMixRoomTagTabBean, Serializable {

    override val id: Long
        get() = roomTagId

    override val name: String
        get() = roomTagName

    override fun isTag(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MixRoomTagTabBean) return false

        if (roomTagId != other.roomTagId) return false
        if (roomTagName != other.roomTagName) return false
        if (!RoomListComparator.compare(roomList, other.roomList)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the three fields together with the usual 31 multiplier, in the same order that
        // equals checks them.
        var result = roomTagId.hashCode()
        result = 31 * result + roomTagName.hashCode()
        result = 31 * result + roomList.hashCode()
        return result
    }
}
