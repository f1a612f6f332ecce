package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.result.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The home of a relation as the SDK holds it; an Error when the SDK holds no such home. */
class CheckHomeBeanUseCase @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    suspend fun execute(relationId: Long): Result<HomeBean?> = withContext(dispatcher) {
        val home = ThingHomeSdk.getDataInstance().getHomeBean(relationId)
        if (home != null) Result.Success(home) else Result.Error(IllegalStateException("no home $relationId"))
    }
}
