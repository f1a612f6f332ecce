/*
 * Supplies a fixed, ordered list of action type identifiers through the suspend use-case base
 * class. The base class receives the IO-qualified dispatcher, and because no input is needed the
 * parameter type is Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject

class ActionTypeListUseCase @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, List<String>>(dispatcher = dispatcher) {

    /**
     * Each call builds a new list of 22 entries in the order written, and nothing here filters or
     * validates them.
     */
    override suspend fun run(parameters: Unit): List<String> = listOf(
        "delay",
        "dpStep",
        "toggle",
        "irIssueVii",
        "dpIssue",
        "irIssue",
        "deviceGroupDpIssue",
        "smsSend",
        "mobileVoiceSend",
        "appPushTrigger",
        "ruleDisable",
        "ruleEnable",
        "ruleTrigger",
        "ruleLightTrigger",
        "armedState",
        "batchControl",
        "aiAction",
        "energyDpIssue",
        "spaceBatchControl",
        "spaceControl",
        "standardBatchControl",
        "spaceSnapshot"
    )
}
