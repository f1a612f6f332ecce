/*
 * Gives read-only lookup over a packed byte array of fixed-size entries. Each entry is a key of 4
 * or 8 bytes followed by bytesPerValue value bytes, and entries must be sorted by ascending key.
 * Keys are found by binary search. Each ValueView points at a value's offset inside the shared
 * array rather than holding its own bytes.
 */
package unnamed

class SortedKeyTable(
    private val longIdentifiers: Boolean,
    private val bytesPerValue: Int,
    private val sortedEntries: ByteArray
) {
    private val keySize = if (longIdentifiers) 8 else 4
    private val entrySize = keySize + bytesPerValue
    /**
     * Integer division drops any trailing partial entry. For example, with 4-byte keys, 2 value
     * bytes and a 20-byte array, entrySize is 6, count is 3, and the last 2 bytes are ignored.
     */
    private val count = sortedEntries.size / entrySize

    // Binary search; returns the bitwise complement of the insertion point when absent
    private fun findIndex(key: Long): Int {
        var low = 0
        var high = count - 1
        while (low <= high) {
            // An unsigned shift gives the midpoint without the overflow that low + high could
            // cause.
            val mid = (low + high) ushr 1
            val stamp = keyAt(mid)
            when {
                stamp < key -> low = mid + 1
                stamp > key -> high = mid - 1
                else -> return mid
            }
        }
        // For keys 10, 20, 30, searching for 25 ends with low at 2 and returns -3. The caller
        // recovers the insertion point with inv().
        return low.inv()
    }

    fun entries(): Sequence<IndexedEntry<ValueView>> {
        return (0..<count).asSequence().map { idx ->
            EntryFactory.create(
                keyAt(idx),
                ValueView(sortedEntries, entrySize * idx + keySize, bytesPerValue, longIdentifiers)
            )
        }
    }

    fun find(key: Long): ValueView? {
        val keyIndex = findIndex(key)
        // A negative index means the key is absent, so the result is null instead of an
        // out-of-range view.
        return if (keyIndex < 0) null else getEntry(keyIndex)
    }

    /**
     * The index is not range-checked, so callers must pass a value from 0 to size() - 1.
     */
    fun getEntry(keyIndex: Int): ValueView {
        return ValueView(sortedEntries, keyIndex * entrySize + keySize, bytesPerValue, longIdentifiers)
    }

    fun size() = count

    fun indexOf(key: Long) = findIndex(key)

    /**
     * Reads the key at byte offset index * entrySize, and widens 4-byte keys to Long so both key
     * widths compare the same way.
     */
    fun keyAt(index: Int) =
        if (longIdentifiers) KeyBytes.readLong(sortedEntries, index * entrySize) else KeyBytes.readInt(
            sortedEntries,
            index * entrySize
        ).toLong()
}
