package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject

/**
 * Passes the home id and the two names of [RecommendParams] to [RecommendRepository] on the
 * injected IO dispatcher.
 */
class RecommendationUseCase @Inject constructor(
  private val recommendRepository: RecommendRepository,
  @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<RecommendParams, Boolean?>(dispatcher) {

  /**
   * The repository result is returned unchanged, so a null from updateRecommend reaches the caller
   * as null.
   */
  override suspend fun run(parameters: RecommendParams): Boolean? =
    recommendRepository.updateRecommend(parameters.homeId, parameters.skillName, parameters.configName)
}
