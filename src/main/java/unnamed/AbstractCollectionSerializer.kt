package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * An intermediate serializer for collection-like structures.
 *
 * Element: element type.
 * Collection: collection type that contains elements of type Element.
 * Builder: mutable builder type that is used as an accumulator during the collection.
 *
 * Provides structure for decoding:
 * - Creates builder with [createBuilder]
 * - Reads collection size if need to
 * - Delegates decoding of an every single element of collection to the subclass
 * in [readElement].
 * - Transforms builder to the resulting collection with [toResult].
 */
@InternalSerializationApi
sealed class AbstractCollectionSerializer<Element, Collection, Builder> :
    KSerializer<Collection> {

    protected abstract fun createBuilder(): Builder
    /**
     * The builder's current count is used as the index offset, so decoded elements go after those
     * copied from a previous value.
     */
    protected abstract fun Builder.builderSize(): Int
    protected abstract fun Builder.setBuilderSize(size: Int)
    protected abstract fun Collection.toBuilder(): Builder
    protected abstract fun Collection.collectionSize(): Int
    protected abstract fun Collection.collectionIterator(): Iterator<Element>
    protected abstract fun Builder.toResult(): Collection

    protected abstract fun readAllElements(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int
    )

    protected abstract fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean = true
    )

    /**
     * Used only on the sequential path. The reported size presizes the builder before its elements
     * are read.
     */
    private fun readCollectionSize(decoder: CompositeDecoder, builder: Builder): Int {
        val size = decoder.decodeCollectionSize(descriptor)
        builder.setBuilderSize(size)
        return size
    }

    override fun deserialize(decoder: Decoder): Collection = decodeCollection(decoder, null)

    @InternalSerializationApi
    fun decodeCollection(decoder: Decoder, previousValue: Collection?): Collection {
        // Merging: with a previous value of 3 elements, decoded index 0 is stored at index 3.
        val builder = previousValue?.toBuilder() ?: createBuilder()
        val startIndex = builder.builderSize()
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential formats give the size up front and elements in order. Other formats yield
        // indices until DECODE_DONE.
        if (compositeDecoder.decodeSequentially()) {
            readAllElements(compositeDecoder, builder, startIndex, readCollectionSize(compositeDecoder, builder))
        } else {
            while (true) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(compositeDecoder, startIndex + index, builder)
            }
        }
        // The structure is closed before the builder is turned into the result.
        compositeDecoder.endStructure(descriptor)
        return builder.toResult()
    }
}
