/*
 * Callback contract for a single "add tag" click event.
 */
package com.calverex.smart.family.room.adpter

interface RoomTagUpdateAddTagListener {
    fun onAddTagClick()
}
