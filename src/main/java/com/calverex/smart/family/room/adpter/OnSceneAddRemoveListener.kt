/*
 * Callback contract for reporting that a scene was added or removed at a list position.
 */
package com.calverex.smart.family.room.adpter

interface OnSceneAddRemoveListener {
    fun onSceneAdded(position: Int)
    fun onSceneRemoved(position: Int)
}
