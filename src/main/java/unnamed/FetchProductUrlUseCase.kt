/*
 * Fetches a product URL from the recommend repository, running on the IO-qualified dispatcher
 * passed to the suspend use-case base.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.ext.ProductUrl
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject

class FetchProductUrlUseCase @Inject constructor(
    private val recommendRepository: RecommendRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Triple<Long, String, String>, ProductUrl>(dispatcher = dispatcher) {

    /**
     * The triple's three values are passed unchanged and in order as the repository's three
     * arguments.
     */
    override suspend fun run(parameters: Triple<Long, String, String>): ProductUrl =
        recommendRepository.fetchProductUrl(parameters.first, parameters.second, parameters.third)
}
