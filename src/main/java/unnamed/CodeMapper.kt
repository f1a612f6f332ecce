/*
 * Turns a string into an integer code through the shared ErrorCodeTable instance, and returns 0
 * for null without a lookup.
 */
package unnamed

object CodeMapper {
    fun lookupCode(value: String?): Int {
        var result: Int
        val table = ErrorCodeTable.instance
        if (value == null) return 0
        result = table.lookup(value)
        return result
    }
}
