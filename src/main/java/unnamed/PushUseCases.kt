package unnamed

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.repository.api.ActionRepository
import com.calverex.smart.scene.repository.api.ServiceRemain
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/** The ways a scene's notification action can send its message (the push page's list). */
class LoadPushListUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<PushItemData>>(dispatcher) {
    override suspend fun run(parameters: Unit): List<PushItemData> = actionRepository.pushList()
}

/** The SMS service's runs left, its package's text and the members a scene's SMS reaches, as ServiceLeftTimeLoader does for calls. */
class LoadSmsPushUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String?, Triple<Long, String, String>>(dispatcher) {
    override suspend fun run(parameters: String?): Triple<Long, String, String> {
        val remain = actionRepository.smsRemain()
        if (remain == null || remain.remainingTimes <= 0 || parameters == null) {
            return Triple(remain?.remainingTimes ?: 0L, remain?.packageDesc ?: "", "")
        }
        val members = actionRepository.smsMembers(parameters)
        return Triple(remain.remainingTimes, remain.packageDesc ?: "", members?.userList.orEmpty().joinToString { it.username })
    }
}

/** The phone call service's runs left and its package's text. */
class LoadMobileStatusUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, ServiceRemain?>(dispatcher) {
    override suspend fun run(parameters: Unit): ServiceRemain? = actionRepository.i()
}

/** The SMS service's runs left and its package's text. */
class LoadSmsStatusUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, ServiceRemain?>(dispatcher) {
    override suspend fun run(parameters: Unit): ServiceRemain? = actionRepository.smsRemain()
}
