/*
 * Provides a use case that runs on the injected IO dispatcher and streams the item list loaded by
 * SceneRepository2 for the given parameters.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.result.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ListResultUseCase @Inject constructor(
    @IoDispatcher private val dispatcher: TaskDispatcher
) : FlowUseCase<UseCaseParams, List<ItemModel>>(dispatcher) {

    override fun createFlow(parameters: UseCaseParams): Flow<Result<List<ItemModel>>> {
        // Each list the repository emits is wrapped as Result.Success before it reaches
        // collectors.
        return SceneRepository2.loadItems(parameters)
            .map { Result.Success(it) }
    }
}
