/*
 * Reports whether a space has reached its automation limit and its scene limit, using the
 * repository's count limits. The work runs on the IO dispatcher through SuspendUseCase.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject

class SceneLimitUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, Pair<Boolean, Boolean>>(ioDispatcher) {

    override suspend fun run(params: Long): Pair<Boolean, Boolean> {
        return this.checkSceneLimits(params)
    }

    protected suspend fun checkSceneLimits(spaceId: Long): Pair<Boolean, Boolean> {
        val sceneLimit = sceneRepository.getCountLimit(spaceId)
        // A limit counts only when it is positive, so null data or a zero limit means not limited.
        // For example, a limit of 10 with 10 scenes is limited.
        val isSceneLimited = (sceneLimit?.sceneLimit ?: 0) > 0 &&
            (sceneLimit?.sceneLimit ?: 0) <= (sceneLimit?.sceneCount ?: 0)
        val isAutomationLimited = (sceneLimit?.automationLimit ?: 0) > 0 &&
            (sceneLimit?.automationLimit ?: 0) <= (sceneLimit?.automationCount ?: 0)
        // The first value is the automation flag and the second is the scene flag, the reverse of
        // the order they are computed in.
        return Pair(isAutomationLimited, isSceneLimited)
    }
}
