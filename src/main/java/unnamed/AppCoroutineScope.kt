package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as scopeLaunch
import kotlin.coroutines.CoroutineContext

/** The app-wide scope for work that outlives no page in particular; one failure stops no other. */
object AppCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + AppDispatchers.main

    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scopeLaunch(context, block = block)
}
