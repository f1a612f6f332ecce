package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The old thread-local values of a context's thread context elements, saved as each one is
 * updated, so restore() can put them back, the last updated first.
 */
internal class ThreadContextState(@JvmField val context: CoroutineContext, count: Int) {
    private val values = arrayOfNulls<Any?>(count)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(count)
    private var size = 0

    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[size] = value
        @Suppress("UNCHECKED_CAST")
        elements[size++] = element as ThreadContextElement<Any?>
    }

    fun restore(context: CoroutineContext) {
        for (i in size - 1 downTo 0) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
