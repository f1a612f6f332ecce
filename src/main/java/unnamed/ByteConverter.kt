package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Writes numbers as bytes in a given byte order. */
object ByteConverter {
    @JvmStatic
    fun intToBytes(value: Int, order: ByteOrder): ByteArray =
        ByteBuffer.allocate(Int.SIZE_BYTES).order(order).putInt(value).array()

    @JvmStatic
    fun byteToBytes(value: Byte, order: ByteOrder): ByteArray =
        ByteBuffer.allocate(1).order(order).put(value).array()
}
