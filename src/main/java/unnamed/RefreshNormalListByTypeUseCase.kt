/*
 * Triggers a refresh of one page of scenes: run logs the calling thread, then passes relation id,
 * scene type, page and page size from the request to the repository. It returns Unit, so callers
 * get no scene list from this use case.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.PageNormalSceneReqParams
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject

/**
 * function： 请求场景列表
 */
class RefreshNormalListByTypeUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<PageNormalSceneReqParams, Unit>(ioDispatcher) {

    companion object {
        private const val TAG: String = "RefreshNormalListByTypeUseCase"
    }

    override suspend fun run(parameters: PageNormalSceneReqParams) {
        L.i(TAG, "currentThread: ${Thread.currentThread()}")
        sceneRepository.refreshNormalListByType(
            parameters.relationId,
            parameters.sceneType,
            parameters.page,
            parameters.pageSize
        )
    }
}
