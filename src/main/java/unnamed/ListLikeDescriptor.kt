/*
 * Describes a list-shaped structure to kotlinx.serialization. Every index maps to the same element
 * descriptor, element names are decimal indexes, and the serial name comes from the subclass's
 * collectionSerialName. Equality and hash combine the element descriptor with that name, so two
 * subclasses that report the same name and element compare equal.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/**
 * Descriptor of a list-like collection: one element descriptor, element names are the indexes.
 * A subclass names the collection by [collectionSerialName].
 */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
abstract class ListLikeDescriptor(@JvmField val elementDescriptor: SerialDescriptor) : SerialDescriptor {
    /** The collection's serial name. */
    abstract fun collectionSerialName(): String

    override val serialName: String get() = collectionSerialName()
    override val kind: SerialKind get() = StructureKind.LIST
    /**
     * One declared element stands for every entry; indexes past 0 still resolve to it, because the
     * index checks below reject only negatives.
     */
    override val elementsCount: Int = 1

    override fun getElementName(index: Int): String = index.toString()

    /**
     * "3" gives 3; "-1" gives -1, since toIntOrNull accepts the sign; "a" throws.
     */
    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid list index")

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return elementDescriptor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListLikeDescriptor) return false
        return elementDescriptor == other.elementDescriptor && serialName == other.serialName
    }

    /**
     * Built from the same two values equals compares, so equal descriptors always hash alike.
     */
    override fun hashCode(): Int = elementDescriptor.hashCode() * 31 + serialName.hashCode()

    override fun toString(): String = "$serialName($elementDescriptor)"
}
