/*
 * Loads one scene's detail on the injected IO dispatcher. It passes the id, source and detail
 * option from the params straight to the repository and returns its result, which may be null.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject

class LoadSceneDetailUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: kotlinx.coroutines.CoroutineDispatcher
) : SuspendUseCase<SceneDetailParams, NormalScene?>(dispatcher) {
    override suspend fun run(parameters: SceneDetailParams): NormalScene? {
        val scene = sceneRepository.getSceneDetail(parameters.sceneId, parameters.sceneSource, parameters.detailOption)
        return scene
    }
}
