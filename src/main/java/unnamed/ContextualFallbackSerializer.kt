/*
 * Chooses the real serializer each time a value is encoded or decoded. It looks up a contextual
 * serializer registered for the class and its type-argument serializers in the current
 * SerializersModule, then uses the fallback, and otherwise fails through serializerNotRegistered.
 * Its descriptor is a contextual kind tied to the class, so formats treat it as resolved at
 * runtime.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

@ExperimentalSerializationApi
@OptIn(InternalSerializationApi::class)
class ContextualFallbackSerializer<T : Any>(private val serializableClass: KClass<T>,
    private val fallbackSerializer: KSerializer<T>?,
    typeArgumentsSerializers: Array<KSerializer<*>>) : KSerializer<T> {

    /**
     * Kept as a List because getContextual takes the type-argument serializers in that form.
     */
    private val typeArgumentsSerializers = typeArgumentsSerializers.asList()

    override val descriptor: SerialDescriptor =
        contextualDescriptor(
            buildSerialDescriptor("kotlinx.serialization.ContextualSerializer",
                SerialKind.CONTEXTUAL
            ) {
                // Only the fallback's annotations are copied into the descriptor; with no fallback
                // the list is empty.
                annotations = fallbackSerializer?.descriptor?.annotations ?: emptyList()
            },
            serializableClass
        )

    private fun findSerializer(serializersModule: SerializersModule): KSerializer<T> {
        // A module registration wins over the fallback, and the lookup runs on every call, so
        // different modules can yield different serializers for the same instance.
        return serializersModule.getContextual(serializableClass, typeArgumentsSerializers)
            ?: fallbackSerializer
            ?: serializerNotRegistered(serializableClass)
    }

    override fun deserialize(decoder: Decoder): T {
        val serializer = findSerializer(decoder.serializersModule)
        return decoder.decodeSerializableValue(serializer)
    }

    override fun serialize(encoder: Encoder, value: T) {
        val serializer = findSerializer(encoder.serializersModule)
        encoder.encodeSerializableValue(serializer, value)
    }
}
