package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the listeners told of a state's changes; a listener is added once.
 */
abstract class ListenerRegistry<T> {

    protected val listeners = CopyOnWriteArrayList<T>()

    fun addStateChangeListener(listener: T) {
        listeners.addIfAbsent(listener)
    }

    fun removeStateChangeListener(listener: T) {
        listeners.remove(listener)
    }

    fun register(listener: T) = addStateChangeListener(listener)

    fun unregister(listener: T) = removeStateChangeListener(listener)

    fun addListener(listener: T) = addStateChangeListener(listener)

    /** The listeners now registered, in the order they were added. */
    fun listeners(): List<T> = listeners
}
