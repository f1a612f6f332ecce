package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** Puts actions into the scene being edited: in place of the action at the index, or at the end (no index). */
class UpdateEditActionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Pair<List<SceneAction>, Int?>, Unit>(dispatcher) {
    override suspend fun run(parameters: Pair<List<SceneAction>, Int?>) {
        editSceneRepository.updateActions(parameters.first, parameters.second)
    }
}
