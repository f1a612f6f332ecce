/*
 * Immutable pair of longs whose toString uses the LongLongPair label.
 */
package unnamed

data class LongPair(val first: Long, val second: Long) {
    override fun toString(): String {
        return "LongLongPair(first=$first, second=$second)"
    }
}
