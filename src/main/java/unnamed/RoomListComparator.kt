package unnamed

import com.calverex.smart.mix.home.bean.MixRoomTabBean

/** Two room lists are the same when they hold the same rooms (id and name) in the same order. */
object RoomListComparator {
    fun compare(first: List<MixRoomTabBean>, second: List<MixRoomTabBean>): Boolean {
        if (first.size != second.size) return false
        return first.indices.all { first[it].roomId == second[it].roomId && first[it].roomName == second[it].roomName }
    }
}
