/*
 * Holds an int status value and a byte success value, each set through its own setter, and returns
 * either one as a byte array that ByteConverter builds in big-endian order.
 */
package unnamed

import java.nio.ByteOrder

open class BigEndianBytes {
    private var byteValue: Byte = 0
    private var intValue: Int = 0

    fun intBytes(): ByteArray {
        return ByteConverter.intToBytes(this.intValue, ByteOrder.BIG_ENDIAN)
    }

    fun byteBytes(): ByteArray {
        return ByteConverter.byteToBytes(this.byteValue, ByteOrder.BIG_ENDIAN)
    }

    fun setStatusCode(statusCode: Int) {
        intValue = statusCode
    }

    fun setSuccess(success: Int) {
        // toByte keeps only the low eight bits, so 300 is stored as 44 and 255 as -1.
        byteValue = success.toByte()
    }

    companion object
}
