/*
 * Turns one scene type's switch on or off by reading the saved switch map, setting that type's
 * flag and saving the whole map back, using the injected IO dispatcher.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SceneSwitchUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<SceneType, Boolean>, Unit>(dispatcher)  {
    override suspend fun run(parameters: Pair<SceneType, Boolean>) {
        sceneRepository.getSwitchStatus().run {
            put(parameters.first, parameters.second)
            sceneRepository.saveSwitchStatus(this)
        }
    }

}
