package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/** The dispatchers the card home's work runs on. */
object CoroutineDispatchers {
    /** Work kept off the main thread (copying and filtering the home's cards). */
    @JvmStatic
    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** The scope of work that outlives the page that starts it (the DIY trial's reload after its order check). */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    val globalScope: CoroutineScope
        get() = GlobalScope

    /** The main (UI) thread. */
    @JvmStatic
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
}
