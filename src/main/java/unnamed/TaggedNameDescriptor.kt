/*
 * Encoder whose tag for each element is the element name joined to the current tag by a subclass's
 * composeName. When no tag is current, composeName gets an empty parent name.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.TaggedEncoder

@InternalSerializationApi
abstract class TaggedNameDescriptor : TaggedEncoder<String>() {
    /**
     * Subclasses may override this to rename elements before they are joined into the tag.
     */
    protected open fun getElementName(desc: SerialDescriptor, index: Int): String =
        desc.getElementName(index)

    protected final override fun SerialDescriptor.getTag(index: Int): String =
        getQualifiedName(getElementName(this, index))

    protected fun getQualifiedName(nestedName: String): String =
        composeName(currentTagOrNull ?: "", nestedName)

    protected abstract fun composeName(parentName: String, childName: String): String
}
