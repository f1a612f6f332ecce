/*
 * Runs on the injected IO dispatcher and hands a nullable list of scene conditions plus an integer
 * straight to the scene-edit repository's method a, returning nothing.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class EditSceneConditionsUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<List<SceneCondition>?, Int>, Unit>(dispatcher) {

    override suspend fun run(parameters: Pair<List<SceneCondition>?, Int>) {
        // The pair is read in order: first the condition list, which may be null, then the
        // integer.
        val (list, integer) = parameters
        editSceneRepository.a(list, integer)
    }
}
