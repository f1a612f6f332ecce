/*
 * Wraps a serial descriptor with the class it is contextual for, and throws a
 * SerializationException for a class that has no serializer. ContextDescriptor delegates every
 * descriptor member to the original except its name, equality, hash and text.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor

/** The descriptor [original] stands for, tagged with the class it is contextual for. */
fun contextualDescriptor(original: SerialDescriptor, context: KClass<*>): SerialDescriptor =
    ContextDescriptor(original, context)

/** Fails for a class that has no serializer, neither registered nor a fallback. */
fun serializerNotRegistered(kClass: KClass<*>): Nothing {
    // simpleName is null for anonymous or local classes, so the message then shows 'null' as the
    // class name.
    throw SerializationException(
        "Serializer for class '${kClass.simpleName}' is not found.\n" +
            "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
    )
}

@OptIn(SealedSerializationApi::class)
private class ContextDescriptor(
    private val original: SerialDescriptor,
    @JvmField val kClass: KClass<*>
) : SerialDescriptor by original {
    /**
     * Appends the class's simple name in angle brackets, e.g. "Foo" wrapped for class Bar becomes
     * "Foo<Bar>", so wrappers of one descriptor for different classes have different names.
     */
    override val serialName = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean {
        val another = other as? ContextDescriptor ?: return false
        return original == another.original && another.kClass == this.kClass
    }

    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
