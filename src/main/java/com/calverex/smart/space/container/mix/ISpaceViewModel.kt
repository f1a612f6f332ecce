/*
 * Contract that item delegates use to read the room id, set an open flag, refresh, and list a
 * room's scenes.
 */
package com.calverex.smart.space.container.mix

import com.calverex.smart.home.sdk.bean.RoomInfoBean

interface ISpaceViewModel {

    val roomId: Long

    fun setOpen(open: Boolean)

    fun refresh(cache: Boolean)

    fun getScenesInRoom(roomId: Long): ArrayList<RoomInfoBean.SceneInRoom>

}
