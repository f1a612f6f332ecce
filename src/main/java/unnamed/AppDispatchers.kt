package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its coroutines on. */
object AppDispatchers {
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
}
