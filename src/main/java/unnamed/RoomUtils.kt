package unnamed

import com.calverex.smart.device.list.api.bean.IRoomUIBean

/** Rooms are the same when their ids and homes are. */
object RoomUtils {
    fun isSame(one: IRoomUIBean?, other: IRoomUIBean?): Boolean =
        one != null && other != null && one.id == other.id && one.relationId == other.relationId
}

infix fun IRoomUIBean?.relIsSame(other: IRoomUIBean?): Boolean = RoomUtils.isSame(this, other)
