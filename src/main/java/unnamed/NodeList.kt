package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The completion handlers of an active job; it is its own list. */
internal class NodeList : Incomplete {
    private val handlers = CopyOnWriteArrayList<(Throwable?) -> Unit>()

    override val isActive: Boolean get() = true
    override val list: NodeList get() = this

    fun add(handler: (Throwable?) -> Unit) {
        handlers.add(handler)
    }

    fun notifyCompletion(cause: Throwable?) {
        handlers.forEach { it(cause) }
    }

    override fun toString(): String = "List{Active}[${handlers.size}]"
}
