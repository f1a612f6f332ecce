/*
 * Declares an open, library-group-restricted class holding a private string-to-count map.
 */
package unnamed

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class CounterStore {
    private val counts: MutableMap<String, Int> = HashMap()
}
