/*
 * Encodes a value as JSON into the given writer through a JsonStreamEncoder that starts in OBJ
 * mode with one empty encoder slot per JsonElementKind constant.
 */
package unnamed

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.internal.JsonWriter

@PublishedApi
internal fun <T> ModuleBase.writeJson(
    writer: JsonWriter,
    serializer: SerializationStrategy<T>,
    value: T
) {
    JsonStreamEncoder(
        writer, this@writeJson, JsonElementKind.OBJ,
        arrayOfNulls<JsonEncoder>(JsonElementKind.values().size)
    ).encode(serializer, value)
}
