package com.calverex.smart.scene.model

/** A room tag with its rooms, as a scene's room choice shows it. */
data class RoomTag(
    val relationId: Long,
    val roomGroupId: Long,
    val roomGroupName: String?,
    val rooms: List<RoomBean>,
    val index: Int
) {
    data class RoomBean(
        val tagId: Long,
        val tagName: String?,
        val roomId: Long,
        val roomName: String?,
        val devSize: Int,
        val index: Int
    )
}
