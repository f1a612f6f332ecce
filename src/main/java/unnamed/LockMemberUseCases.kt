package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.condition.LockDeviceMember
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.EditSceneRepository
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

/** The members of the home (its id) the lock member condition offers, none chosen yet. */
class LoadLockDeviceMemberListUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Long, List<LockDeviceMember>>(dispatcher) {
    override suspend fun run(parameters: Long): List<LockDeviceMember> =
        suspendCancellableCoroutine<List<MemberBean>> { continuation ->
            ThingHomeSdk.getMemberInstance().queryMemberList(parameters, object : IThingResultCallback<List<MemberBean>> {
                override fun onSuccess(result: List<MemberBean>?) = continuation.resume(result.orEmpty())
                override fun onError(errorCode: String?, errorMessage: String?) =
                    continuation.resumeWithException(IllegalStateException("$errorCode: $errorMessage"))
            })
        }.map { LockDeviceMember(it.headPic, it.nickName, it.memberId, false) }
}

/** The device conditions of the scene being edited, each time it changes. */
class LoadDeviceCondsUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<DeviceData>>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Result<List<DeviceData>>> = editSceneRepository.editScene.map { scene ->
        Result.Success(scene.conditions.orEmpty().map { DeviceData(it.entityId, it.entityType, it.entitySubIds) })
    }
}

/**
 * The scene being edited's first condition of a kind (the Triple's entity type), for the home (its id) the scene is in;
 * null when it has none. The flag (a whole-house home's spaces) changes nothing: a member condition has no space.
 */
class LoadEditDeviceCondUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Triple<Long, Int, Boolean>, SceneCondition?>(dispatcher) {
    override suspend fun run(parameters: Triple<Long, Int, Boolean>): SceneCondition? =
        editSceneRepository.editScene.value.conditions?.firstOrNull { it.entityType == parameters.second }
}
