/*
 * Collects Boolean values into a growable array that starts with the given data, then returns a
 * trimmed copy holding exactly the values written so far.
 */
package unnamed

@PublishedApi
internal class BooleanArrayBuilder(
    bufferWithData: BooleanArray
) : PrimitiveArrayBuilder<BooleanArray>() {

    private var buffer: BooleanArray = bufferWithData

    override var position: Int = bufferWithData.size
        private set

    init { ensureCapacity(10) }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // The buffer grows to the larger of the request and double its size, so size 4 needing
            // 5 becomes 8, while needing 20 becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun getSize(): Int = position

    fun append(element: Boolean) {
        ensureCapacity()
        buffer[position++] = element
    }

    override fun toBooleanArray(): BooleanArray = buffer.copyOf(getSize())
}
