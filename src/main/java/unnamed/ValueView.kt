/*
 * Walks forward through one slice of a shared byte array. Each read advances currentIndex by its
 * width and requires the whole read to lie within the size bytes, else it throws
 * IllegalArgumentException.
 */
package unnamed

/**
 * A read cursor over one value of a sorted table: [size] bytes of [array] from [rangeStart]. Ids
 * are 8 bytes wide with long identifiers, else 4. Reading past the value fails.
 */
class ValueView(
    private val array: ByteArray,
    private val rangeStart: Int,
    size: Int,
    private val longIdentifiers: Boolean
) {
    private val endInclusive = size - 1
    private var currentIndex = 0

    fun readByte(): Byte {
        // The index moves before the check, so a rejected read still uses up its width.
        val index = currentIndex
        currentIndex++
        require(index in 0..endInclusive) { "Index $index should be between 0 and $endInclusive" }
        return array[rangeStart + index]
    }

    fun readId(): Long = if (longIdentifiers) readLong() else readInt().toLong()

    fun readInt(): Int {
        val index = currentIndex
        currentIndex += 4
        // Example: size 10 gives endInclusive 9, so an int may start at index 6 at most, covering
        // bytes 6 to 9.
        require(index >= 0 && index <= endInclusive - 3) { "Index $index should be between 0 and ${endInclusive - 3}" }
        return KeyBytes.readInt(array, rangeStart + index)
    }

    fun readTruncatedLong(byteCount: Int): Long {
        val index = currentIndex
        currentIndex += byteCount
        require(index >= 0 && index <= endInclusive - (byteCount - 1)) {
            "Index $index should be between 0 and ${endInclusive - (byteCount - 1)}"
        }
        var value = 0L
        // Bytes are joined most significant first, and the 0xff mask stops sign extension; bytes
        // 01 02 FF read with byteCount 3 give 66303.
        for (i in 0 until byteCount) value = (value shl 8) or (array[rangeStart + index + i].toLong() and 0xff)
        return value
    }

    fun readLong(): Long {
        val index = currentIndex
        currentIndex += 8
        require(index >= 0 && index <= endInclusive - 7) { "Index $index should be between 0 and ${endInclusive - 7}" }
        return KeyBytes.readLong(array, rangeStart + index)
    }
}
