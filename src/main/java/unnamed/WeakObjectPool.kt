/*
 * Keeps released objects in a bounded stack of weak references, so pooled objects can still be
 * garbage collected; both methods lock on the pool.
 */
package unnamed

import java.lang.ref.WeakReference

// Fixed-size stack of weakly held objects
class WeakObjectPool<T : Any>(private var capacity: Int) {
    private val references: Array<WeakReference<T>?>

    /**
     * Index of the newest slot, -1 when empty. With capacity 2, two releases set it to 1 and a
     * third returns false.
     */
    private var top = -1

    init {
        references = arrayOfNulls(capacity)

        for (i in 0 until capacity) {
            references[i] = null
        }
    }

    @Synchronized
    fun acquire(): T? {
        if (top == -1 || top > references.size) {
            return null
        }

        val res = references[top]

        // Null if the object was collected; the slot is popped either way.
        val obj = res?.get()

        references[top] = null
        top--

        return obj
    }

    @Synchronized
    fun release(obj: T): Boolean {
        if (top == -1 || top < references.size - 1) {
            top++
            references[top] = WeakReference(obj)
            return true
        }

        return false
    }
}
