package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The parent job of a service's coroutine scope: one failed task does not cancel the others. */
object JobFactory {
    fun createJob(): Job = SupervisorJob()
}
