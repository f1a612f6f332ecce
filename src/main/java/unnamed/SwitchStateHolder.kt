package unnamed

import kotlin.jvm.JvmStatic

object SwitchStateHolder {
    @JvmStatic
    @get:JvmStatic
    var isEnabled = false
        /**
         * Writable only inside this object; everywhere else it is read-only and starts false.
         */
        private set

    /** Sends a tapped space switch's new state to its device. */
    val updater: LogicDomainService
        get() = LogicDomainService.service
}
