package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in P, R>(
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * An upstream error is logged and emitted as one Result.Error, then the flow completes; flowOn
     * runs createFlow and catch on dispatcher.
     */
    operator fun invoke(parameters: P): Flow<Result<R>> =
        createFlow(parameters)
            .catch { throwable ->
                L.e("FlowUseCase-${this@FlowUseCase.javaClass.simpleName}", throwable.message, throwable)
                emit(Result.Error(exception = Exception(throwable)))
            }.flowOn(dispatcher)

    /** The use case's flow, as the sort page asks for it: [invoke]. */
    fun execute(parameters: P): Flow<Result<R>> = invoke(parameters)

    /**
     * Override this to set the code to be executed.
     */
    protected abstract fun createFlow(parameters: P): Flow<Result<R>>
}
