/*
 * Keeps a shared room list flow in step with room events from the home SDK, for the home whose id
 * relationId currently holds. Add and delete events rebuild the list from the SDK's cached room
 * list, rename events patch one room's name, and order changes or explicit calls re-query the
 * whole list. Every rebuild maps RoomBean items to RoomInfo, reusing the existing RoomInfo for a
 * known id, and emits the result on scope in a new coroutine. The home id used by the rename and
 * order checks is read once, at construction.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeExListener
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.home.sdk.callback.IThingGetRoomListCallback
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RoomInfoChangeListener(
    cs: CoroutineScope,
    private val relationId: StateFlow<Long>,
    _roomData: MutableStateFlow<List<RoomInfo>?>
) : IThingHomeRoomInfoChangeExListener {
    val scope: CoroutineScope = cs
    val roomData: MutableStateFlow<List<RoomInfo>?> = _roomData
    /**
     * Null when no family service or home bean is available at construction. In that case the
     * checks in onRoomNameChanged and onRoomOrderChanged never match.
     */
    private val homeId: Long?
    private val ownerTag: String
    private val logTag: String

    init {
        val homeBean = FamilyServiceHelper.getFamilyService()?.thingHome?.homeBean
        val currentHomeId = homeBean?.homeId
        homeId = currentHomeId
        ownerTag = DebugFormatter.format(this) + "_" + currentHomeId
        logTag = "HomeRoomInfoChangeListener@$ownerTag"
    }

    /**
     * Device and group room changes are ignored, and only room-level events update roomData.
     */
    override fun onDeviceRoomInfoChanged(roomId: Long, devId: String?, add: Boolean) {
    }

    override fun onDeviceRoomInfoUpdate(devId: String?) {
    }

    override fun onGroupRoomInfoChanged(roomId: Long, id: Long, add: Boolean) {
    }

    override fun onGroupRoomInfoUpdate(groupId: Long?) {
    }

    /**
     * 更新房间数据配置
     *
     * @param newRoomId 新房间ID
     * @param newRoomName 新房间名
     * @param op 操作类型，用于日志
     * @param newRoomList 更新后SDK给到的房间列表
     */
    private fun updateRoomData(
        newHomeId: String?,
        newRoomId: Long?,
        newRoomName: String?,
        coroutineName: String,
        op: String,
        newRoomList: List<RoomBean>?
    ) {
        // A null list from the callback falls back to the service's cached room list. If that is
        // null too, an empty list is emitted.
        val newList: List<RoomBean>? = if (newRoomList != null) newRoomList else FamilyServiceHelper.getFamilyService()?.roomList
        val newRoomInfoList = newList?.mapNotNull { item: RoomBean ->
            if (item.roomId == -1L) return@mapNotNull null // 过滤 -1 的数据
            val oldRoom = roomData.value?.firstOrNull { roomItem -> roomItem.id == item.roomId }

            when {
                // Copying keeps any other RoomInfo fields from the previous emission. Example:
                // renaming room 5 to Kitchen uses Kitchen even if the SDK item still has the old
                // name. Every other room takes its name from the SDK item.
                oldRoom != null -> {
                    // 已添加过，则复制上次数据更新中包含的 0-n 个属性
                    if (oldRoom.id == newRoomId && newRoomName != null) {
                        oldRoom.copy(name = newRoomName)
                    } else {
                        oldRoom.copy(name = item.name)
                    }
                }
                else -> // 没有添加过，直接添加
                    RoomInfo(
                        id = item.roomId,
                        name = item.name
                    )
            }
        }




        // The added SupervisorJob becomes the coroutine's parent, so a failure in this emission
        // does not cancel the scope's job.
        scope.launch(CoroutineName(coroutineName) + SupervisorJob()) {
            L.i(logTag, "$op, homeId: $newHomeId, roomId: $newRoomId, refresh roomData.")
            roomData.emit(newRoomInfoList ?: listOf())
        }
    }

    /**
     * 请求房间列表并更新数据
     */
    fun queryRoomListAndUpdate(op: String) {
        FamilyServiceHelper.getFamilyService()?.thingHome?.queryRoomList(object : IThingGetRoomListCallback {
            override fun onSuccess(romeBeans: MutableList<RoomBean>?) {
                // 查询成功：刷新整个房间列表
                updateRoomData(
                    homeId.toString(), null, null,
                    "queryRoomListAndUpdate", op, romeBeans
                )
            }

            override fun onError(errorCode: String?, error: String?) {
                L.e(logTag, "queryRoomListAndUpdate, errorCode: $errorCode, error: $error")
                // 查询失败，全部房间：清空数据
                scope.launch(CoroutineName("queryRoomListAndUpdateFailed") + SupervisorJob()) {
                    L.i(logTag, "$op failed, homeId: $homeId, roomId: null, refresh roomData.")
                    // A failed query emits null, unlike a successful rebuild with no rooms, which
                    // emits an empty list.
                    roomData.emit(null)
                }
            }
        })
    }

    /**
     * 某个家庭创建一个房间
     */
    override fun onRoomAdd(newHomeId: String?, roomId: Long?) {
        // A null home id never matches, and a non-numeric one makes toLong throw.
        if (newHomeId?.toLong() == relationId.value) {
            updateRoomData(newHomeId, roomId, null, "onRoomAdd", "onRoomAdd", null)
        }
    }

    /**
     * 某个家庭移除一个房间
     */
    override fun onRoomDelete(newHomeId: String?, roomId: Long?) {
        if (newHomeId?.toLong() == relationId.value) {
            updateRoomData(newHomeId, roomId, null, "onRoomDelete", "onRoomDelete", null)
        }
    }

    /**
     * 房间名改变
     */
    override fun onRoomNameChanged(roomId: Long, name: String?) {
        if (homeId == relationId.value) {
            updateRoomData(relationId.value.toString(), roomId, name, "onRoomNameChanged", "onRoomNameChanged", null)
        }
    }

    /**
     * 房间排序更新
     */
    override fun onRoomOrderChanged() {
        if (homeId == relationId.value) {
            // The callback carries no new order, so the full list is fetched again and rebuilt in
            // the order the SDK returns.
            queryRoomListAndUpdate("onRoomOrderChanged")
        }
    }
}
