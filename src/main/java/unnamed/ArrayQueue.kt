/*
 * FIFO queue over a circular array whose length stays a power of two, so indexes wrap with a
 * bitmask; removeFirst returns null when empty.
 */
package unnamed

/**
 * Simple unbounded queue based on array with power-of-two size that doubles on demand.
 */
open class ArrayQueue<T : Any> {
   private var elements = arrayOfNulls<Any>(16)
   private var head: Int = 0
   private var tail: Int = 0

   private fun grow() {
      val oldElements = elements
      val newElements = arrayOfNulls<Any>(oldElements.size * 2)
      // Unrolls the full ring: [head, end) then [0, head) land in order from index 0, so with size
      // 16 and head 5, old slot 5 becomes slot 0.
      oldElements.copyInto(newElements, 0, head, oldElements.size)
      oldElements.copyInto(newElements, oldElements.size - head, 0, head)
      elements = newElements
      head = 0
      tail = oldElements.size
   }

   fun addLast(element: T) {
      elements[tail] = element
      tail = (tail + 1) and (elements.size - 1)
      // Empty is also head == tail, so meeting here means full.
      if (tail == head) grow()
   }

   @Suppress("UNCHECKED_CAST")
   fun removeFirst(): T? {
      if (head == tail) return null
      val result = elements[head]
      elements[head] = null
      head = (head + 1) and (elements.size - 1)
      return result as T
   }

   val isEmpty: Boolean
      get() = head == tail
}
