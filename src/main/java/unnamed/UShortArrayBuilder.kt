/*
 * Growable buffer that collects UShort values and returns them, trimmed to size, through toArray
 * or toBoxed.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalUnsignedTypes
@ExperimentalSerializationApi
@PublishedApi
internal class UShortArrayBuilder private constructor(bufferWithData: UShortArray) : PrimitiveArrayBuilder<UShortArray>() {
    private var data = bufferWithData
    private var size = bufferWithData.size

    /**
     * The init block runs after data and size are set. It grows the buffer to at least 10 slots.
     */
    init {
        ensureCapacity(10)
    }

    public override fun toBoxed(): UShortArray {
        return toArray()
    }

    public override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // Grows to the larger of the required size and double the current size. Example: 4
            // slots with a requirement of 10 become 10 slots.
            data = data.copyOf(requiredCapacity.coerceAtLeast(data.size * 2))
        }
    }

    override fun getSize(): Int {
        return size
    }

    fun add(c: UShort) {
        ensureCapacity()
        data[size++] = c
    }

    fun toArray() = data.copyOf(size)
}
