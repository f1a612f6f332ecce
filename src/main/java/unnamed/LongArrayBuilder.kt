/*
 * Collects longs into a growable array that starts out holding the given array's contents. append
 * grows the storage when needed, and build returns a copy trimmed to the written length.
 */
package unnamed

@PublishedApi
internal class LongArrayBuilder(bufferWithData: LongArray) : PrimitiveArrayBuilder<LongArray>() {
    private var buffer = bufferWithData
    override var position: Int = buffer.size
        private set

    init { ensureCapacity(10) }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth at least doubles the buffer: a size-10 buffer that needs 11 slots becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun build(): LongArray = buffer.copyOf(position)

    fun append(value: Long) {
        ensureExtraCapacity()
        buffer[position++] = value
    }
}
