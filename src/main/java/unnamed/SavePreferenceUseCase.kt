/*
 * Saves a boolean through the injected preference storage. The IO-qualified dispatcher goes to the
 * SuspendUseCase base, and run forwards the parameter unchanged.
 */
package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.PreferenceStorage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SavePreferenceUseCase @Inject constructor(
    private val sharedPreferenceStorage: PreferenceStorage,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<Boolean, Unit>(dispatcher) {
    override suspend fun run(parameters: Boolean) {
        sharedPreferenceStorage.savePreference(parameters)
    }
}
