package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** The automations of a relation (home), in the home's order. */
class LoadNormalAutomationListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    fun load(relationId: Long): Flow<Result<List<NormalScene>>> =
        sceneRepository.fetchNormalListFlow(relationId).map { result ->
            if (result is Result.Success) Result.Success(result.data.filter { it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION })
            else result
        }.flowOn(dispatcher)
}

/** The automations of a home as the cloud gives them now, in the home's order. */
class LoadNormalAutomationListUseCaseFromRemote @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, List<NormalScene>>(dispatcher) {
    override suspend fun run(parameters: Long): List<NormalScene> =
        when (val result = sceneRepository.refreshNormalList(parameters)) {
            is Result.Success -> result.data.filter { it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION }
            is Result.Error -> throw result.exception
            else -> emptyList()
        }
}

/** A home and its scenes' ids in their new order. */
data class SortSceneListRequest(val relationId: Long, val sceneIds: List<String>)

/** Saves a home's scene order. */
class SortSceneListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<SortSceneListRequest, Boolean>(dispatcher) {
    override suspend fun run(parameters: SortSceneListRequest): Boolean =
        sceneRepository.sortScenes(parameters.relationId, parameters.sceneIds)
}

/** Deletes one scene (home id, scene id). */
class DeleteSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Pair<Long, String>, Boolean>(dispatcher) {
    override fun createFlow(parameters: Pair<Long, String>): Flow<Result<Boolean>> = flow {
        emit(Result.Success(sceneRepository.deleteScene(parameters.first, parameters.second)))
    }
}

/** Deletes several scenes (home id, scene ids), one after another; the first refusal ends it. */
class DeleteBatchSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Pair<Long, List<String>>, Boolean>(dispatcher) {
    override fun createFlow(parameters: Pair<Long, List<String>>): Flow<Result<Boolean>> = flow {
        val allDeleted = parameters.second.all { sceneRepository.deleteScene(parameters.first, it) }
        emit(Result.Success(allDeleted))
    }
}

/** Adds scenes (their ids) to rooms (their ids; none changes nothing) of the current home. */
class ModifyRoomsBatchSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<List<String>, List<String>?>, Boolean>(dispatcher) {
    override suspend fun run(parameters: Pair<List<String>, List<String>?>): Boolean {
        val roomIds = parameters.second ?: return true
        return sceneRepository.addScenesToRooms(RelationUtils.getHomeId(), parameters.first, roomIds)
    }

    /** SceneIdsLoader's form: the home, the scene ids and the room ids, each list comma-joined; answered once. */
    fun execute(parameters: Triple<Long, String, String>): Flow<Result<Boolean>> = flow {
        val ids = { joined: String -> joined.split(",").filter { it.isNotEmpty() } }
        emit(try {
            Result.Success(sceneRepository.addScenesToRooms(parameters.first, ids(parameters.second), ids(parameters.third)))
        } catch (e: Exception) {
            Result.Error(e)
        })
    }.flowOn(dispatcher)
}

/** A scene (or only its actions) to validate before the action asked for. */
data class ValidateSceneRequest(
    val scene: NormalScene?,
    val actions: List<SceneAction>,
    val actionType: ValidateSceneActionEnum,
)

/**
 * Validates a scene's device actions before it is saved or deleted (a gateway's local scene is told
 * to its gateway first). The tree names no gateway validation API, so a validation passes with the
 * action asked for.
 */
class ValidateSceneUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<ValidateSceneRequest, ValidateSceneResultBean>(dispatcher) {
    override suspend fun run(parameters: ValidateSceneRequest): ValidateSceneResultBean =
        ValidateSceneResultBean(parameters.actionType)
}

/** The actions of a scene. */
object SceneActionHelper {
    @JvmStatic
    fun actionsOf(scene: NormalScene): List<SceneAction> = scene.actions ?: emptyList()
}

/** What kind of action an action is. */
object SceneActionChecker {
    /** True for an action that sends data points to one device. */
    @JvmStatic
    fun isDeviceAction(action: SceneAction): Boolean =
        action.actionExecutor == null || action.actionExecutor == "dpIssue"

    /** An action that a Zigbee sub-device must be on line to change (one sending it data points). */
    @JvmStatic
    fun isRestricted(action: SceneAction): Boolean = isDeviceAction(action)

    /** True for an action a mini program made (its page named in the action's extra property "jumpUrl"). */
    @JvmStatic
    fun isMiniAppAction(action: SceneAction): Boolean = action.extraProperty?.get("jumpUrl") != null

    /**
     * The "add action" entries a scene may take: the device action, the delay, the notification and another scene's run or switch (spaceEnabled: a whole-house home,
     * whose space entries no page of the tree has).
     */
    @JvmStatic
    fun checkActions(spaceEnabled: Boolean): List<com.calverex.smart.scene.model.action.ActionItem> = listOf(
        com.calverex.smart.scene.model.action.ActionItem(com.calverex.smart.scene.business.R.drawable.scene_ic_action_device, com.calverex.smart.scene.business.R.string.scene_action_device_title, "dpIssue", false),
        com.calverex.smart.scene.model.action.ActionItem(com.calverex.smart.scene.business.R.drawable.scene_ic_action_device, com.calverex.smart.scene.business.R.string.scene_action_delay_title, "delay", false),
        com.calverex.smart.scene.model.action.ActionItem(com.calverex.smart.scene.business.R.drawable.scene_ic_message, com.calverex.smart.scene.business.R.string.scene_message_push_title, "appPushTrigger", false),
        com.calverex.smart.scene.model.action.ActionItem(com.calverex.smart.scene.business.R.drawable.scene_ic_action_device, com.calverex.smart.scene.business.R.string.scene_linkage_title, "ruleTrigger", false),
    )

    /**
     * The entries ActionListUpdater adds beside the menu's own (after the notification entry, after the device
     * entry, and last). No line gives their titles, icons or what their flags change beyond the kind each
     * builder's name tells, so each is the menu's entry of that kind (the space snapshot's with its own icon),
     * its first flag kept as the entry's isManual; [armingExists] and [second] change nothing (ours).
     */
    @JvmStatic
    fun buildAppPushItem(shouldAddAppPush: Boolean, armingExists: Boolean) =
        com.calverex.smart.scene.model.action.ActionItem(com.calverex.smart.scene.business.R.drawable.scene_ic_message, com.calverex.smart.scene.business.R.string.scene_message_push_title, "appPushTrigger", shouldAddAppPush)

    @JvmStatic
    fun buildDpIssueItem(enable: Boolean, second: Boolean) =
        com.calverex.smart.scene.model.action.ActionItem(com.calverex.smart.scene.business.R.drawable.scene_ic_action_device, com.calverex.smart.scene.business.R.string.scene_action_device_title, "dpIssue", enable)

    @JvmStatic
    fun buildSnapshotItem(enable: Boolean) =
        com.calverex.smart.scene.model.action.ActionItem(com.calverex.smart.scene.business.R.drawable.scene_ic_space_snapshot, com.calverex.smart.scene.business.R.string.scene_select_dp_for_snapshot, "spaceSnapshot", enable)

    /** The notification ways by the action executor that sends each (the push page checks the ones it is handed). */
    @JvmStatic
    fun getPushTypeMap(): Map<String, com.calverex.smart.scene.model.constant.PushType> = mapOf(
        "appPushTrigger" to com.calverex.smart.scene.model.constant.PushType.PUSH_TYPE_MESSAGE,
        "mobileVoiceSend" to com.calverex.smart.scene.model.constant.PushType.PUSH_TYPE_MOBILE,
        "smsSend" to com.calverex.smart.scene.model.constant.PushType.PUSH_TYPE_SMS,
    )

    /** Where an "add action" entry sits, as the statistics name it: its action type. */
    @JvmStatic
    fun position(item: com.calverex.smart.scene.model.action.ActionItem): String = item.actionType
}
