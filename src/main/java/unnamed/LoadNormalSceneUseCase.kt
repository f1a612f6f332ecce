/*
 * Encodes a NormalScene with ArgumentEncoder, passes it to a new SceneLoader and returns what load
 * gives back, running on the injected IO dispatcher.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadNormalSceneUseCase @Inject constructor(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<NormalScene, ExecuteResult?>(dispatcher) {
    override suspend fun run(parameters: NormalScene): ExecuteResult? {
        return SceneLoader(ArgumentEncoder.encode(parameters)).load()
    }

}
