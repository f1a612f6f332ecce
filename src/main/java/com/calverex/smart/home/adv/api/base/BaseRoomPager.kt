package com.calverex.smart.home.adv.api.base

import android.content.Context
import android.widget.FrameLayout
import com.calverex.smart.device.list.api.bean.IRoomUIBean

/** A page of a room pager: it shows one room, and loads it when the pager selects it. */
abstract class BaseRoomPager(context: Context) : FrameLayout(context) {
    abstract fun setRoom(room: IRoomUIBean)

    abstract fun isSameRoom(room: IRoomUIBean): Boolean

    /** The page is selected: it shows its room, from the cache or anew, all at once (batch) or not. */
    abstract fun onSelect(useCache: Boolean, batch: Boolean)

    abstract fun scrollToPosition(position: Int)
}
