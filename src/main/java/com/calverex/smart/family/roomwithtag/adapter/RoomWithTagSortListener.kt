package com.calverex.smart.family.roomwithtag.adapter

/** The room sort page's lists (RoomWithTagAdapter, RoomDragAdapter) report to their page. */
interface RoomWithTagSortListener {
    /** The tags in order (group 0 left out) and each group's room ids in order, group 0's too. */
    fun onSortChanged(tags: List<String>, sortMap: Map<String, List<String>>)

    /** A room's delete button was tapped. */
    fun onDeleteRoom(roomTagsId: Long, sort: Int, roomId: Long, room: String, roomDevNum: Int)
}
