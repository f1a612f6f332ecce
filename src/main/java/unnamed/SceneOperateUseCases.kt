package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.home.DelayJobChangeType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Runs a tap-to-run scene: the run use case of the widget, under the name the home's pages use. */
typealias ExecuteManualUseCase = ExecuteSceneUseCase

/** The dispatcher a use case runs on. */
typealias TaskDispatcher = CoroutineDispatcher

/** A scene of a home (first: the home's id, second: the scene's id), from the cloud; null when it has none. */
class LoadSimpleSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<Long, String>, NormalScene?>(dispatcher) {
    override suspend fun run(parameters: Pair<Long, String>): NormalScene? =
        sceneRepository.getSceneDetail(parameters.second, parameters.first, false)
}

/** Which automation to switch and whether it is on now (the switch turns it the other way). */
class SwitchAutomationParams(val sceneId: String, val enabled: Boolean)

/** Switches an automation: an enabled one off, a disabled one on; true once the cloud took it. */
class SwitchAutomationUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<SwitchAutomationParams, Boolean>(dispatcher) {
    override suspend fun run(parameters: SwitchAutomationParams): Boolean =
        when (val result = sceneRepository.switchAutomation(parameters.sceneId, !parameters.enabled)) {
            is Result.Success -> result.data
            is Result.Error -> throw result.exception
            Result.Loading -> false
        }
}

/** A change to a scene's delayed run: the home, the scene, add or delete, and for an add its time zone and delay. */
class OperateDelayExecutionParams(
    val homeId: Long,
    val sceneId: String,
    val jobChangeType: DelayJobChangeType,
    val timeZoneId: String? = null,
    val delaySeconds: Long = 0L
)

/** The menu's form of [OperateDelayExecutionParams] (cancel a delayed run). */
typealias DelayJobParams = OperateDelayExecutionParams

/** Sets or cancels a tap-to-run scene's delayed run in the cloud; true once the cloud took it. */
class OperateDelayExecutionUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<OperateDelayExecutionParams, Boolean>(dispatcher) {
    override suspend fun run(parameters: OperateDelayExecutionParams): Boolean =
        sceneRepository.operateDelayExecution(parameters)
}

/** The last delay (in seconds) the user set for a delayed run; 0 when none was set. */
class LoadLastExecutionDelayTimeConfigUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Int>(dispatcher) {
    override suspend fun run(parameters: Unit): Int =
        ServiceLocator.getApplication().getSharedPreferences(DELAY_PREFS, 0).getInt(KEY_LAST_DELAY, 0)
}

/** Keeps the delay (in seconds) the user just set, for the next delayed run. */
class WriteExecutionDelayTimeConfigUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Int, Unit>(dispatcher) {
    override suspend fun run(parameters: Int) {
        ServiceLocator.getApplication().getSharedPreferences(DELAY_PREFS, 0).edit().putInt(KEY_LAST_DELAY, parameters).apply()
    }
}

private const val DELAY_PREFS = "scene_execution_delay"
private const val KEY_LAST_DELAY = "last_delay_seconds"

/** Starts the scene routers when the app starts: the home's scene list is fetched for the current home. */
class InitRouterUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun run(parameters: Unit) {
        val homeId = RelationUtils.currentRelationId()
        if (homeId != 0L) sceneRepository.refreshNormalList(homeId)
    }
}

/** What a scene run's results are read for: the scene and its actions. */
class UseCaseParams(val sceneId: String, val actions: List<SceneAction>)

fun NormalScene.toExecuteParams(): UseCaseParams = UseCaseParams(id, actions.orEmpty())

/** Stops watching a run's devices: the results are read once, so nothing keeps watching them. */
class ReleaseDeviceMonitorUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<UseCaseParams, Unit>(dispatcher) {
    override suspend fun run(parameters: UseCaseParams) = Unit
}

/**
 * Checks a tap-to-run scene before it runs: when every device its actions act on is gone from the
 * home the scene can't run (all removed), when every one is offline it can't either (all offline);
 * else it can. A scene whose actions act on no device can run.
 */
class SceneLoader(private val scene: NormalScene) {
    fun load(): ExecuteResult {
        val deviceIds = scene.actions.orEmpty()
            .filter { it.actionExecutor == null || it.actionExecutor == "dpIssue" }
            .mapNotNull { it.entityId }
        if (deviceIds.isEmpty() || !scene.validateDevice) return ExecuteResult.EXECUTE_CAN_DO
        val devices = deviceIds.map { ThingHomeSdk.getDataInstance().getDeviceBean(it) }
        return when {
            devices.all { it == null } -> ExecuteResult.EXECUTE_ALL_REMOVE
            devices.all { it == null || !it.isOnline } -> ExecuteResult.EXECUTE_ALL_OFFLINE
            else -> ExecuteResult.EXECUTE_CAN_DO
        }
    }
}

/** Which scene to load from the cloud: its home and its id. */
class LoadSceneParams(val homeId: Long, val sceneId: String)
