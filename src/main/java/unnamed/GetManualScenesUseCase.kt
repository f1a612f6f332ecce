/*
 * Loads the normal scenes for the given id and keeps only manual scenes that are not marked
 * invalid, running the fetch on the injected IO dispatcher through SuspendUseCase.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetManualScenesUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Long, List<NormalScene>?>(dispatcher) {

    override suspend fun run(parameters: Long): List<NormalScene>? {
        // Returns null when the repository result carries no data, and an empty list when it
        // carries an empty one.
        return sceneRepository.fetchNormalList(parameters).data?.filter {
            it.sceneType() == SceneType.SCENE_TYPE_MANUAL &&
                    it.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type
        }
    }
}
