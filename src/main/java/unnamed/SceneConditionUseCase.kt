/*
 * Adds one SceneCondition through EditSceneRepository.addCondition and returns Unit. The
 * IoDispatcher-qualified dispatcher is handed to the SuspendUseCase base.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SceneConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<SceneCondition, Unit>(dispatcher) {

    override suspend fun run(parameters: SceneCondition) {
        // parameters go to the repository unchanged, and its exceptions are not caught here.
        editSceneRepository.addCondition(parameters)
    }
}
