/*
 * Streams kotlinx.serialization output as JSON text through a JsonComposer. Each instance serves
 * one structure kind (mode). beginStructure prints the opening bracket and returns an encoder for
 * the new kind, taken from modeReuseCache by ordinal or newly created. encodeElement writes
 * separators and property names for its kind, and sets forceStringValue for map keys and the
 * POLY_OBJ name slot so that primitives are quoted. A polymorphic value hands its discriminator
 * key over through pendingKey, and beginStructure writes it as the first member.
 */
package unnamed

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.internal.JsonWriter

class JsonStreamEncoder(
    private val composer: JsonComposer,
    override val json: ModuleBase,
    private val mode: JsonElementKind,
    private val modeReuseCache: Array<JsonEncoder?>?
) :
    BaseEncoder(), JsonEncoder {
    override val serializersModule: Module = json.serializersModule

    /**
     * Set by encodeSerializableValue for a polymorphic value and cleared by the next
     * beginStructure once the discriminator has been written.
     */
    private var pendingKey: String? = null
    /**
     * When true, every primitive is written as a quoted string instead of a bare literal.
     */
    private var forceStringValue = false

    private val configuration: ComponentConfiguration = json.configuration

    /**
     * Builds the composer from the writer and json before delegating to the primary constructor.
     */
    constructor(
        output: JsonWriter,
        json: ModuleBase,
        mode: JsonElementKind,
        modeReuseCache: Array<JsonEncoder?>
    ) : this(createComposer(output, json), json, mode, modeReuseCache)

    init {
        // Store this encoder in the cache slot of its mode
        if (modeReuseCache != null) {
            val current = modeReuseCache[mode.ordinal]
            if (current != null || current != this) {
                // Later beginStructure calls for the same kind then get this instance back instead
                // of a new one.
                modeReuseCache[mode.ordinal] = this
            }
        }
    }

    // Returns a composer that writes literals without quotes
    private fun wrapComposer(): JsonComposer {
        // An already unquoted composer is reused; otherwise a new one shares the same writer and
        // takes the current forceStringValue.
        return if (composer is UnquotedJsonComposer) composer else UnquotedJsonComposer(composer.writer, forceStringValue)
    }

    /**
     * Writes the discriminator as a quoted pair. Example: key "type" and serial name "Dog" give
     * "type": "Dog". A null pendingKey makes the !! throw.
     */
    private fun writePolymorphicKey(descriptor: SerialDescriptor) {
        composer.nextItem()
        val key = pendingKey!!
        encodeString(key)
        composer.printChar(':')
        composer.space()
        encodeString(descriptor.serialName)
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        val newMode = getJsonKind(json, descriptor)
        // A kind whose begin character is the NUL char prints neither a bracket nor an indent.
        if (newMode.begin != '\u0000') {
            composer.printChar(newMode.begin)
            composer.indent()
        }

        // A pending class discriminator is written right after the opening bracket
        if (pendingKey != null) {
            writePolymorphicKey(descriptor)
            pendingKey = null
        }

        // When the kind is unchanged, this same encoder, including its forceStringValue, handles
        // the nested structure.
        if (mode == newMode)
            return this

        // Looks the encoder up by ordinal; a newly created one stores itself in the cache through
        // init.
        return modeReuseCache?.get(newMode.ordinal)
            ?: JsonStreamEncoder(
                composer,
                json,
                newMode,
                modeReuseCache
            )
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        // Unindents and starts a new item before the closing character, so the bracket lines up
        // with the opening one.
        if (mode.end != '\u0000') {
            composer.unIndent()
            composer.nextItem()
            composer.printChar(mode.end)
        }
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // Polymorphic values keep their class discriminator until the object is begun
        if (serializer !is PolymorphicSerializerBase<*> || json.configuration.useArrayPolymorphism) {
            serializer.serialize(this, value)
            return
        }
        // Resolves the discriminator name, finds the runtime serializer for the value, checks it
        // against the base serializer and the discriminator and checks its kind. Only then is the
        // key stored for beginStructure.
        val discriminator = classDiscriminator(serializer.descriptor, json)
        @Suppress("UNCHECKED_CAST")
        val actualSerializer =
            findActualSerializer(serializer as PolymorphicSerializerBase<Any>, this, value as Any)
        validateActualSerializer(serializer, actualSerializer, discriminator)
        checkPolymorphicKind(actualSerializer.descriptor.kind)
        pendingKey = discriminator
        @Suppress("UNCHECKED_CAST")
        (actualSerializer as SerializationStrategy<Any?>).serialize(this, value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        // A null element is skipped together with its key unless explicitNulls is on, because
        // encodeElement is never reached for it.
        if (value != null || configuration.explicitNulls) {
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }

    override fun encodeByte(value: Byte) {
        // Example: with forceStringValue set, the byte 5 used as a map key is written as "5"
        // rather than 5.
        if (forceStringValue) encodeString(value.toString()) else composer.printByte(value)
    }

    override fun encodeShort(value: Short) {
        if (forceStringValue) encodeString(value.toString()) else composer.printShort(value)
    }

    override fun encodeInt(value: Int) {
        if (forceStringValue) encodeString(value.toString()) else composer.printInt(value)
    }

    override fun encodeLong(value: Long) {
        if (forceStringValue) encodeString(value.toString()) else composer.printLong(value)
    }

    override fun encodeBoolean(value: Boolean) {
        if (forceStringValue) encodeString(value.toString()) else composer.printBoolean(value)
    }

    override fun encodeFloat(value: Float) {
        if (forceStringValue) encodeString(value.toString()) else composer.printFloat(value)
        // JSON does not allow NaN and Infinity unless the configuration enables them.
        if (!configuration.allowSpecialFloatingPointValues) {
            if (value.isInfinite() || value.isNaN()) {
                throw nonFiniteValueException(value, composer.writer.toString())
            }
        }
    }

    override fun encodeDouble(value: Double) {
        if (forceStringValue) encodeString(value.toString()) else composer.printDouble(value)
        // JSON does not allow NaN and Infinity unless the configuration enables them.
        if (!configuration.allowSpecialFloatingPointValues) {
            if (value.isInfinite() || value.isNaN()) {
                throw nonFiniteValueException(value, composer.writer.toString())
            }
        }
    }

    override fun encodeChar(value: Char) {
        encodeString(value.toString())
    }

    /**
     * Strings, chars, enum names and discriminators all pass through printQuoted.
     */
    override fun encodeString(value: String) = composer.printQuoted(value)

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeString(enumDescriptor.getElementName(index))
    }

    override fun encodeNull() = composer.printRaw("null")

    /**
     * Always returns true, so no element is dropped at this point.
     */
    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        when (mode) {
            JsonElementKind.LIST -> {
                if (!composer.isWritingFirst()) composer.printChar(',')
                composer.nextItem()
            }

            // Map elements alternate between key and value: even indices are keys forced to
            // strings, and odd indices are values after a colon. Example: {1: 2, 3: 4} gives "1":
            // 2, "3": 4. The first key takes the else branch, so no comma is printed before it.
            JsonElementKind.MAP -> {
                if (!composer.isWritingFirst()) {
                    if (index % 2 == 0) {
                        composer.printChar(',')
                        composer.nextItem()
                        forceStringValue = true
                    } else {
                        composer.printChar(':')
                        composer.space()
                        forceStringValue = false
                    }
                } else {
                    forceStringValue = true
                    composer.nextItem()
                }
            }

            // Index 0 is written as a string; index 1 follows after a comma with quoting turned
            // off.
            JsonElementKind.POLY_OBJ -> {
                if (index == 0) forceStringValue = true
                if (index == 1) {
                    composer.printChar(',')
                    composer.space()
                    forceStringValue = false
                }
            }

            else -> {
                // Objects and all other kinds write a comma when needed, then the quoted property
                // name and a colon before each value.
                if (!composer.isWritingFirst()) composer.printChar(',')
                composer.nextItem()
                encodeString(descriptor.getElementName(index))
                composer.printChar(':')
                composer.space()
            }
        }
        return true
    }

    /**
     * An inline value that needs an unquoted literal gets an uncached encoder on an unquoted
     * composer; other inline values use the default handling.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder =
        if (requiresUnquotedLiteral(descriptor)) JsonStreamEncoder(wrapComposer(), json, mode, null) else super.encodeInline(descriptor)

    override fun encodeJsonElement(element: JsonNode) {
        encodeSerializableValue(JsonNodeSerializer, element)
    }

    /**
     * Default values are written for every element exactly when encodeDefaults is configured.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean =
        configuration.encodeDefaults
}
