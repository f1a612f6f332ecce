package unnamed

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.getContextualDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

// Resolves contextual and inline descriptors to the descriptor they stand for
fun SerialDescriptor.resolveInline(module: SerializersModule): SerialDescriptor = when {
  // Recursion resolves chained contextual descriptors. If the lookup returns null, the descriptor
  // stays as it is.
  kind == SerialKind.CONTEXTUAL -> module.getContextualDescriptor(this)?.resolveInline(module) ?: this
  isInline -> getElementDescriptor(0).resolveInline(module)
  else -> this
}

fun Json.getJsonKind(desc: SerialDescriptor): JsonElementKind = when (desc.kind) {
  is PolymorphicKind -> JsonElementKind.POLY_OBJ
  StructureKind.LIST -> JsonElementKind.LIST
  StructureKind.MAP -> {
    val keyDesc = desc.getElementDescriptor(0).resolveInline(this.serializersModule)
    when (keyDesc.kind) {
      is PrimitiveKind, SerialKind.ENUM -> JsonElementKind.MAP
      else -> {
        // Keys of other kinds are encoded as a list only when allowStructuredMapKeys is true.
        // Otherwise InvalidKeyKindException is thrown.
        if (!configuration.allowStructuredMapKeys) throw InvalidKeyKindException(keyDesc)
        else JsonElementKind.LIST
      }
    }
  }
  else -> JsonElementKind.OBJ
}
