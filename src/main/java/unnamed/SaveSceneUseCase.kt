package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Saves a scene to the cloud (second: the home's id, third: the scene; the first is given by no caller) and gives the
 * scene as saved (a new scene gets its id there).
 */
class SaveSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Triple<Any?, Long, NormalScene>, NormalScene>(dispatcher) {
    override suspend fun run(parameters: Triple<Any?, Long, NormalScene>): NormalScene =
        sceneRepository.saveScene(parameters.second, parameters.third)
}
