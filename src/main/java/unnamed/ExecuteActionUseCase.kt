/*
 * Suspending use case that asks the action repository to execute its action, taking no input and
 * returning nothing to the caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject

class ExecuteActionUseCase @Inject constructor(private val actionRepository: ActionRepository,
                                               @IoDispatcher private val dispatcher: CoroutineDispatcher)
    : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun run(parameters: Unit) {
        actionRepository.executeAction()
    }

}
