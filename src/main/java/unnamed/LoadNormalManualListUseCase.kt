/*
 * Takes the repository's scene-list flow for one relation and keeps only the manual scenes of each
 * successful emission, in their order. Any non-success result passes through unchanged. flowOn
 * moves the upstream fetch and the filtering onto the injected dispatcher.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** The tap-to-run (manual) scenes of a relation (home), in the home's order. */
class LoadNormalManualListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    /**
     * A success of three scenes, one of them manual, comes out as a success of that one scene; if
     * none match, it is a success of an empty list.
     */
    fun load(relationId: Long): Flow<Result<List<NormalScene>>> =
        sceneRepository.fetchNormalListFlow(relationId).map { result ->
            if (result is Result.Success) Result.Success(result.data.filter { it.sceneType() == SceneType.SCENE_TYPE_MANUAL })
            else result
        }.flowOn(dispatcher)
}
