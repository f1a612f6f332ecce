/*
 * Runs the edit-scene repository call as a SuspendUseCase on the injected IO dispatcher.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SceneEffectUseCase @Inject constructor(
    private val repository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<EffectScopeParams, Unit>(dispatcher) {
    override suspend fun run(parameters: EffectScopeParams) {
        // Destructuring is positional, so the component order of EffectScopeParams decides which
        // value reaches each repository argument.
        val (ifGroups, restriction,tasks) = parameters
        repository.v(ifGroups,restriction, tasks)
    }
}
