/*
 * CoroutineScope over the given context; close() cancels that context's job, so use {} ends the
 * scope's coroutines.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ManagedCoroutineScope(context: CoroutineContext) : CoroutineScope, Closeable {

    override fun close() {
        coroutineContext.cancel()
    }

    override val coroutineContext: CoroutineContext = context
}
