package com.calverex.smart.scene.business.interfaces

/** A scene page's room tags (the home's rooms by which its scenes are filtered). */
interface IRoomTagViewModelDelegate {
    /** Fetches the relation's (home's) room tags again. */
    fun refreshRoomTag(relationId: Long)
}
