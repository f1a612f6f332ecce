package unnamed

/** Big-endian reads of numbers from a byte array at an index. */
object KeyBytes {
    @JvmStatic
    fun readInt(array: ByteArray, index: Int): Int {
        var value = 0
        for (i in 0 until 4) value = (value shl 8) or (array[index + i].toInt() and 0xff)
        return value
    }

    @JvmStatic
    fun readLong(array: ByteArray, index: Int): Long {
        var value = 0L
        for (i in 0 until 8) value = (value shl 8) or (array[index + i].toLong() and 0xff)
        return value
    }
}
