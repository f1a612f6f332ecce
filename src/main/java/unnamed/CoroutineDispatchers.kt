package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the card home's work runs on. */
object CoroutineDispatchers {
    /** Work kept off the main thread (copying and filtering the home's cards). */
    @JvmStatic
    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** The main (UI) thread. */
    @JvmStatic
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
}
