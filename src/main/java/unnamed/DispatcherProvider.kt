package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers coroutines run on. */
object DispatcherProvider {
    /** The main (UI) thread. */
    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun main(): CoroutineDispatcher = c()

    /** The pool for blocking input and output. */
    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    /** Where a service's own scope runs its tasks by default: off the main thread. */
    @JvmStatic
    fun scopeDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** The pool for computing work. */
    @JvmStatic
    fun workDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun mainDispatcher(): CoroutineDispatcher = c()
}
