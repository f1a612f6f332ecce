package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

// Resolves contextual and inline descriptors to the descriptor they stand for
fun SerialDescriptor.resolveInline(module: q0c): SerialDescriptor = when {
  // Recursion resolves chained contextual descriptors. If the lookup returns null, the descriptor
  // stays as it is.
  kind == h0c.a.a -> ba2.b(module, this)?.resolveInline(module) ?: this
  isInline -> d(0).resolveInline(module)
  else -> this
}

fun x47.getJsonKind(desc: SerialDescriptor): jdf = when (desc.kind) {
  is w8a -> jdf.POLY_OBJ
  awc.b.a -> jdf.LIST
  awc.c.a -> {
    val keyDesc = desc.d(0).resolveInline(this.a())
    when (keyDesc.kind) {
      is ica, h0c.b.a -> jdf.MAP
      else -> {
        // Keys of other kinds are encoded as a list only when e().b() is true. Otherwise
        // v57.d(keyDesc) is thrown.
        if (!e().b()) throw v57.d(keyDesc)
        else jdf.LIST
      }
    }
  }
  else -> jdf.OBJ
}
