package com.calverex.smart.home.adv.api.bean

/**
 * One cell of a room card's pager: a device of the room (TYPE_DEVICE, one of a page's four slots)
 * or a scene, a light scene or a light switch of the room (two slots each).
 */
data class RoomCardSubBean(
    var type: Int = TYPE_DEVICE,
    /** The device's id or the scene's id. */
    var id: String? = null,
    /** The device's name. */
    var name: String? = null,
    /** The scene's name. */
    var ruleName: String? = null,
    var icon: String? = null,
    /** The scene's colour (#RRGGBB). */
    var background: String? = null,
    var hasTimer: Boolean? = null,
    /** The light scene's code (light scenes and light switches). */
    var scenecode: String? = null
) {
    fun sameId(other: RoomCardSubBean): Boolean = type == other.type && id == other.id

    companion object {
        const val TYPE_DEVICE = 0
        const val TYPE_SCENE = 1
        const val TYPE_LIGHT_SCENE = 2
        const val TYPE_LIGHT_SCENE_OPEN = 3
        const val TYPE_LIGHT_SCENE_CLOSE = 4
    }
}

/** One page of a room card's pager: its cells, the room card's id and the page's index. */
data class RoomCardSubDeviceBean(
    var page: ArrayList<RoomCardSubBean>,
    var id: Long,
    var pageIndex: Int
) {
    fun sameId(other: RoomCardSubDeviceBean): Boolean = id == other.id && pageIndex == other.pageIndex
}
