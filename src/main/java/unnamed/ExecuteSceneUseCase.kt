package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs a tap-to-run scene (the widget's tap): EXECUTE_PUSH_COMPLETE once the cloud took it,
 * EXECUTE_PUSH_FAIL when it refused; a failure to reach it is the Error.
 */
class ExecuteSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    suspend fun execute(scene: NormalScene): Result<ExecuteResult> = withContext(dispatcher) {
        when (val sent = sceneRepository.executeScene(scene)) {
            is Result.Success -> Result.Success(if (sent.data) ExecuteResult.EXECUTE_PUSH_COMPLETE else ExecuteResult.EXECUTE_PUSH_FAIL)
            is Result.Error -> sent
            Result.Loading -> Result.Loading
        }
    }
}
