package unnamed

import com.calverex.smart.android.device.bean.SchemaBean

/** Turns data points keyed by code into data points keyed by the device's data point ids. */
object DpCodeConverter {
    /** Codes the schema lacks are dropped; keys that already are ids of the schema stay. */
    @JvmStatic
    fun convert(dpCodes: Map<String, Any?>, schemaMap: Map<String, SchemaBean>?): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        if (schemaMap == null) return out
        for ((key, value) in dpCodes) {
            val id = schemaMap.values.firstOrNull { it.code == key }?.id ?: key.takeIf { schemaMap.containsKey(it) }
            if (id != null) out[id] = value
        }
        return out
    }
}
