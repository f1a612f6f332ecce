package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/** Sets a system property (MainDispatcherLoader's service-loader switch). */
internal fun setProperty(name: String, value: Boolean) {
    System.setProperty(name, value.toString())
}

/**
 * The Main dispatcher that stands when no module provides one: any use of it fails, naming the
 * cause of the failed lookup.
 */
internal fun createMissingDispatcher(cause: Throwable? = null): MainCoroutineDispatcher =
    MissingMainDispatcher(cause)

private class MissingMainDispatcher(private val cause: Throwable?) : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = missing()

    override fun dispatch(context: CoroutineContext, block: Runnable): Nothing = missing()

    private fun missing(): Nothing =
        throw IllegalStateException("Module with the Main dispatcher is missing", cause)

    override fun toString(): String = "Dispatchers.Main[missing${if (cause != null) ", cause=$cause" else ""}]"
}
