/*
 * Pairs a Shark heap object with three insertion-ordered name sets, only pendingNames typed
 * mutable.
 */
package unnamed

import shark.HeapObject

class HeapObjectRefs(
    val heapObject: HeapObject
) {
    val pendingNames = linkedSetOf<String>()
    val seenNames: Set<String> = linkedSetOf()
    val excludedNames: Set<String> = linkedSetOf()
}
