/*
 * Keeps zero, one or many elements in a single field: null when empty, the element itself when
 * there is one, and an ArrayList once a second element is added.
 */
package unnamed

import java.util.ArrayList

@JvmInline
value class ObjectListHolder<E>(private val holder: Any? = null) {
    fun add(element: E): ObjectListHolder<E> {
        return if (holder == null) ObjectListHolder(element)
        else if (holder is ArrayList<*>) {
            (holder as ArrayList<Any?>).add(element)
            ObjectListHolder(holder)
        } else {
            ObjectListHolder(ArrayList<Any?>(4).also {
                it.add(holder)
                it.add(element)
            })
        }
    }
}
