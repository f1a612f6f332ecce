package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    /** Executes the use case on the dispatcher and wraps its outcome in a [Result];
     * exceptions are logged and returned as [Result.Error].
     *
     * @return a [Result].
     *
     * @param parameters the input parameters to run the use case with
     */
    suspend fun execute(parameters: P): Result<R> {
        return try {
            // The dispatcher choice is the subclass's; run() itself never switches threads, so
            // blocking work inside it stays on whatever dispatcher was passed in.
            withContext(dispatcher) {
                Result.Success(run(parameters))
            }
        } catch (e: Exception) {
            // The tag carries the concrete subclass name, e.g. "Usecase-LoadScenesUseCase".
            L.e("Usecase-${javaClass.simpleName}", e.message, e)
            Result.Error(e)
        }
    }

    /** The use case called as a function: [execute]. */
    suspend operator fun invoke(parameters: P): Result<R> = execute(parameters)

    /**
     * Override this to set the code to be executed.
     */
    @Throws(RuntimeException::class)
    protected abstract suspend fun run(parameters: P): R
}
