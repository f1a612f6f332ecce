package unnamed

/** One entry of a sorted table: its key and its value. */
data class IndexedEntry<T>(val key: Long, val value: T)

/** Makes table entries. */
object EntryFactory {
    @JvmStatic
    fun <T> create(key: Long, value: T): IndexedEntry<T> = IndexedEntry(key, value)
}
