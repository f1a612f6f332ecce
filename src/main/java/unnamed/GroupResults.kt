package unnamed

import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.group_usecase_api.core.result.IGroupResult

/** A group made in the cloud: its id, and it may be put into the room the user chose. */
class RoomGroupResult(groupId: Long) : GroupIdResult(groupId)

/** A mesh group's outcome: the devices (and meshes) that did not join or leave, with their error codes. */
class MeshGroupResult(
    val groupId: Long,
    val failedDevices: List<String>? = null,
    val failedMeshes: List<String>? = null,
    val addFailDeviceIds: List<String>? = null,
    val removeFailDeviceIds: List<String>? = null,
    val errorCodeMap: Map<String, Int> = emptyMap()
) : IGroupResult

/** A mesh group that could not be made, with each device's failure. */
class MeshFailResult(val meshGroupFailList: ArrayList<MeshGroupFailBean>) : IGroupResult
