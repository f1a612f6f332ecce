/*
 * Loads the remaining service count and its package description. When the count is positive and a
 * parameter is given, it also fetches members for that parameter and joins their usernames with ",
 * ". All three values are returned as a Triple.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject

class ServiceLeftTimeLoader @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<String?, Triple<Long, String, String>>(dispatcher) {

    override suspend fun run(parameters: String?): Triple<Long, String, String> {
        val remain = actionRepository.i()
        // With no record, no remaining count or no parameter, the member lookup is skipped and the
        // third element is empty; a missing record gives (0, "", "").
        if (remain == null || remain.remainingTimes <= 0 || parameters == null) {
            return Triple(remain?.remainingTimes ?: 0L, remain?.packageDesc ?: "", "")
        }
        val members = actionRepository.d(parameters)
        return Triple(
            remain.remainingTimes,
            remain.packageDesc ?: "",
            members?.userList?.map { it.username }?.joinToString { it } ?: ""
        )
    }
}
