/*
 * Describes a list-like serializable collection whose reported serial name is the Kotlin ArrayList
 * name.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayListClassDesc(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {

    override fun collectionSerialName(): String {
        return "kotlin.collections.ArrayList"
    }
}
