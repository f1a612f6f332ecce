/*
 * Wraps each scene that the edit-scene repository's flow emits in a success result, handing the IO
 * dispatcher to FlowUseCase. This mapping only ever produces Success.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The scene being edited, each time it changes. */
class LoadEditSceneUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, NormalScene>(dispatcher) {
    /**
     * parameters is unused; the Unit input only fills the FlowUseCase signature.
     */
    override fun createFlow(parameters: Unit): Flow<Result<NormalScene>> =
        editSceneRepository.editScene.map { Result.Success(it) }
}
