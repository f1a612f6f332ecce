/*
 * Fetches one scene's details for a home by passing the home id and scene id to the scene
 * repository. The injected IO dispatcher is handed to the SuspendUseCase base.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository

import javax.inject.Inject

class LoadSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<LoadSceneParams, NormalScene?>(dispatcher) {

    override suspend fun run(parameters: LoadSceneParams): NormalScene? {
        return sceneRepository.getSceneDetail(parameters.homeId, parameters.sceneId)
    }
}
