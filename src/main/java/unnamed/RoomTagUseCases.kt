package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.RoomTag
import com.calverex.smart.scene.model.result.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Each home's room tags, as last fetched. */
private val roomTags = MutableStateFlow<Map<Long, List<RoomTag>>>(emptyMap())

/**
 * Fetches a home's room tags: the current home's rooms (from the family service), as one tag
 * with the rooms in their order.
 */
class RefreshAllRoomTagsUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, List<RoomTag>>(dispatcher) {
    override suspend fun run(parameters: Long): List<RoomTag> {
        val family = serviceOf<AbsFamilyService>()
        val rooms = if (family?.getCurrentHomeId() == parameters) family.getRoomList().orEmpty() else emptyList()
        val tags = if (rooms.isEmpty()) emptyList() else listOf(
            RoomTag(parameters, 0L, null, rooms.mapIndexed { index, room ->
                RoomTag.RoomBean(0L, null, room.roomId, room.name, room.deviceList?.size ?: 0, index)
            }, 0)
        )
        roomTags.value = roomTags.value + (parameters to tags)
        return tags
    }
}

/** A home's room tags as last fetched ([RefreshAllRoomTagsUseCase]), and each later fetch. */
class LoadFamilyAllRoomTagsUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, List<RoomTag>>(dispatcher) {
    override fun createFlow(parameters: Long): Flow<Result<List<RoomTag>>> =
        roomTags.map { it[parameters] }.filterNotNull().map { Result.Success(it) }
}

/** [IRoomTagViewModelDelegate] on the room tag use cases; fetches run in the application scope. */
class RoomTagViewModelDelegateImpl(
    private val loadFamilyAllRoomTags: LoadFamilyAllRoomTagsUseCase,
    private val refreshAllRoomsTags: RefreshAllRoomTagsUseCase,
    private val applicationScope: CoroutineScope
) : IRoomTagViewModelDelegate {
    override fun refreshRoomTag(relationId: Long) {
        applicationScope.launch { refreshAllRoomsTags(relationId) }
    }

    override fun roomTagFlow(): Flow<List<RoomTag>> = flow {
        val homeId = RelationUtils.currentRelationId()
        refreshAllRoomsTags(homeId)
        emitAll(loadFamilyAllRoomTags(homeId).map { (it as? Result.Success)?.data.orEmpty() })
    }
}
