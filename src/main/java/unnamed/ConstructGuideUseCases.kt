package unnamed

import com.calverex.smart.homearmed.protection.api.AbsHomeSecurityService
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.EditSceneRepository
import com.calverex.smart.scene.repository.api.RecommendRepository
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** How the scene view models share their flows: kept while collected, and 5 s after (a rotation keeps them). */
object CoroutineContexts {
    fun sharingPolicy(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}

/** The construct guide's recommended templates for the home (its id). */
class RecommendListUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : FlowUseCase<Long, List<RecommendScene>>(dispatcher) {
    override fun createFlow(parameters: Long): Flow<Result<List<RecommendScene>>> =
        recommendRepository.recommendScenes(parameters).map { Result.Success(it) }
}

/** Loads the condition kinds of the home (its id, whether it has spaces) for [ConditionItemUseCase]. */
class ConditionAllUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Pair<Long, Boolean>, List<Int>>(dispatcher) {
    override suspend fun run(parameters: Pair<Long, Boolean>): List<Int> =
        sceneRepository.loadConditionTypes(parameters.first, parameters.second)
}

/** The condition kinds (entity types) of the home, once [ConditionAllUseCase] has loaded them. */
class ConditionItemUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<Int>>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Result<List<Int>>> =
        sceneRepository.conditionTypes.filterNotNull().map { Result.Success(it) }
}

/** The extension condition kinds (another module's pages): no plug-in of the tree adds one, so none. */
class ExtendConditionItemUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<ConditionItem>>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Result<List<ConditionItem>>> = flowOf(Result.Success(emptyList()))
}

/** The condition kinds the home takes now: the loaded ones (none before [ConditionAllUseCase] ran). */
class SupportConditionTypeUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<Int>>(dispatcher) {
    override suspend fun run(parameters: Unit): List<Int> = sceneRepository.conditionTypes.value.orEmpty()
}

/** Whether the home's security conditions (arm mode, alarm) can be offered: a home security service is there. */
class SecuritySwitchUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun run(parameters: Unit): Boolean =
        ServiceLocator.findService<AbsHomeSecurityService>(AbsHomeSecurityService::class.java.name) != null
}

/** Puts a condition into the scene being edited: at the index given (replacing the one there), else added. */
class UpdateEditConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Pair<SceneCondition, Int?>, Unit>(dispatcher) {
    override suspend fun run(parameters: Pair<SceneCondition, Int?>) {
        val index = parameters.second
        if (index == null) editSceneRepository.addCondition(parameters.first) else editSceneRepository.updateCondition(parameters.first, index)
    }
}

/** Taken by the construct guide's view model, which calls no member of it. */
class InitializeSceneChangeUseCase @Inject constructor()
