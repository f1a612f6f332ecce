/*
 * Inflates messages one at a time from a raw deflate stream, draining deliveredBuffer and
 * refilling it with the inflated bytes. Unless noContextTakeover is set, the inflater keeps its
 * state across messages, so messages must arrive in order.
 */
package unnamed

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

class PerMessageInflater(
    private val noContextTakeover: Boolean,
) : Closeable {
    private val inputBuffer = Buffer()
    private val inflater = Inflater(true)
    private val inflaterSource = InflaterSource(inputBuffer, inflater)

    fun decompress(deliveredBuffer: Buffer) {
        // The previous call must have consumed all its input.
        require(inputBuffer.size == 0L)

        if (noContextTakeover) {
            // Start every message with a fresh inflater state.
            inflater.reset()
        }

        inputBuffer.writeAll(deliveredBuffer)
        // Append the 0x0000FFFF tail before inflating.
        inputBuffer.writeInt(65535)

        // Loops until every input byte, tail included, is consumed or the stream ends.
        val totalBytesIn = inflater.bytesRead + inputBuffer.size

        do {
            inflaterSource.readOrInflate(deliveredBuffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesIn && !inflater.finished())
    }

    override fun close() {
        inflaterSource.close()
    }
}
