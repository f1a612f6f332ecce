/*
 * Updates one condition of the scene being edited by passing it and an Int to the repository,
 * running on the injected IO dispatcher.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateSceneConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<SceneCondition, Int>, Unit>(dispatcher) {
    /**
     * first is the condition and second is the Int; both go to the repository without checks.
     */
    override suspend fun run(parameters: Pair<SceneCondition, Int>) {
        editSceneRepository.updateCondition(
            parameters.first,
            parameters.second
        )
    }
}
