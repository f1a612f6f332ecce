/*
 * Turns the repository's scene list flow into a filtered list flow. Each Success emission is
 * deduplicated by id, stripped of scenes whose status is invalid and narrowed to scenes that touch
 * an optional entity id. Non-Success results pass through with only their type changed, so the
 * collector still sees them.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.ExtRepository
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SceneListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    private val extRepository: ExtRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<Pair<Long, String?>, List<NormalScene>>(dispatcher) {

    /**
     * parameters.first goes to sceneRepository.fetchNormalListFlow. parameters.second is an
     * optional entity id filter.
     */
    override fun createFlow(parameters: Pair<Long, String?>): Flow<Result<List<NormalScene>>> {
        return sceneRepository.fetchNormalListFlow(parameters.first)
            .map { result ->
                if (result !is Result.Success) {
                    @Suppress("UNCHECKED_CAST")
                    return@map result as Result<List<NormalScene>>
                }
                val it = result.data.orEmpty()
                // distinctBy keeps the first scene for each id. All scenes with a null id share
                // the key "", so only the first of them survives; for example, ids [a, null, a,
                // null] leave [a, null].
                val scenes = it.distinctBy { s -> s.id ?: "" }
                    .filter { s ->
                        s.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type && matchesFilter(
                            s,
                            parameters.second
                        )
                    }
                Result.Success(scenes)
            }
    }

    private fun matchesFilter(scene: NormalScene, filter: String?): Boolean {
        // A null or blank filter accepts every scene.
        if (filter.isNullOrBlank()) return true
        // A scene matches if any condition names the entity, or any action names it or is accepted
        // by extRepository.j. A null condition or action list counts as no match.
        if (scene.conditions?.any { it.entityId == filter } == true) return true
        return scene.actions?.any { action ->
            action.entityId == filter || extRepository.j(action, filter)
        } == true
    }
}
