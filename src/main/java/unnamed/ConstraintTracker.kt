/*
 * Keeps one cached value of type T for a set of listeners and starts the subclass's source when
 * the first listener joins, then stops it when the last one leaves. addListener, removeListener
 * and setState all change shared state under a single lock. setState hands delivery to the
 * main-thread executor with a snapshot of the listeners, so listeners added later are not called
 * by that task. Subclasses supply computeState, onStart and onStop.
 */
package unnamed

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.taskexecutor.TaskExecutor

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class ConstraintTracker<T> protected constructor(
    context: Context,
    private val taskExecutor: TaskExecutor,
) {
    protected val appContext: Context = context.applicationContext
    private val lock: Any = Any()
    private val listeners = LinkedHashSet<ConstraintListener<T?>>()
    private var state: T? = null

    fun addListener(listener: ConstraintListener<T?>) {
        synchronized(this.lock) {
            // A listener that is already present is ignored. It is not called again and does not
            // restart tracking.
            if (this.listeners.add(listener)) {
                if (this.listeners.size == 1) {
                    this.state = computeState()
                    Logger.get().debug(
                        TAG, "${this@ConstraintTracker.javaClass.simpleName}: initial state = ${state}"
                    )
                    onStart()
                }
                // Each new listener gets the cached value right away, on the caller's thread and
                // while the lock is held.
                listener.onConstraintChanged(this.state)
            }
        }
    }

    fun removeListener(listener: ConstraintListener<T?>) {
        synchronized(this.lock) {
            // onStop runs only when the removal actually empties the set. Removing an unknown
            // listener does nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                onStop()
            }
        }
    }

    fun setState(newState: T?) {
        synchronized(this.lock) {
            // While the cached value is null, every call dispatches, including a call with null
            // again.
            if (this.state == null || this.state != newState) {
                this.state = newState
                var listCopy = listeners.toList()
                // Listeners receive the state current at the time the task runs.
                this.taskExecutor.mainThreadExecutor.execute {
                    for (listener in listCopy) {
                        listener.onConstraintChanged(state)
                    }
                }
            }
        }
    }

    abstract fun computeState(): T?

    abstract fun onStart()

    abstract fun onStop()
}
