/*
 * Wraps three repository calls, each keyed by a Long setting id. Invoking the use case runs run,
 * which forwards the id to querySetting and returns repository.b's nullable pair. saveSetting and
 * touchSetting switch to the injected dispatcher themselves. saveSetting prints and rethrows any
 * Exception, while touchSetting only prints it, so its caller never sees a failure.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.FamilySettingRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FamilySettingSync @Inject constructor(
    private val repository: FamilySettingRepository, @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, Pair<Long, Boolean>?>(dispatcher) {
    override suspend fun run(p: Long): Pair<Long, Boolean>? {
        return querySetting(p)
    }

    /**
     * Unlike the two writers, this method does not switch dispatcher itself.
     */
    protected suspend fun querySetting(parameters: Long): Pair<Long, Boolean>? {
        val settingId = parameters
        return repository.b(settingId)
    }

    suspend fun saveSetting(settingId: Long, enabled: Boolean) {
        // Failures are printed and then rethrown to the caller.
        try {
            withContext(dispatcher) {
                repository.a(settingId, enabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    suspend fun touchSetting(settingId: Long) {
        try {
            withContext(dispatcher) {
                // Passes wall-clock epoch milliseconds, read when the block runs on the
                // dispatcher.
                repository.c(settingId, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
