/*
 * Suspending use case that returns the action repository's action state as a Boolean.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject

class ActionStateUseCase @Inject constructor(private val actionRepository: ActionRepository,
                                             @IoDispatcher private val dispatcher: CoroutineDispatcher) : SuspendUseCase<Unit, Boolean>(dispatcher) {

    override suspend fun run(parameters: Unit): Boolean {
        // Reads value once, so each run returns a snapshot rather than following later changes.
        return actionRepository.actionState().value
    }
}
