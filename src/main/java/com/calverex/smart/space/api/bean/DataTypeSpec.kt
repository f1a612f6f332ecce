package com.calverex.smart.space.api.bean

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONType
import com.alibaba.fastjson.parser.DefaultJSONParser
import com.alibaba.fastjson.parser.JSONToken
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer
import java.io.Serializable
import java.lang.reflect.Type

/**
 * The type of an ability's value, as the panel list gives it under "type": a number ("value",
 * shown scaled with its unit) or an on/off state ("bool").
 */
@JSONType(deserializer = DataTypeSpec.Reader::class)
sealed class DataTypeSpec : Serializable {
    abstract fun deepCopy(): Any

    /** The kind, written under "type" so that a saved panel reads back the same. */
    abstract val type: String

    /** A number value: the reading is value / 10^scale, in unit. */
    class ValueDataTypeSpec(var scale: Int = 0, var unit: String? = null) : DataTypeSpec() {
        override val type: String get() = "value"

        override fun deepCopy(): Any = ValueDataTypeSpec(scale, unit)
    }

    /** An on/off state. */
    class BoolDataTypeSpec : DataTypeSpec() {
        override val type: String get() = "bool"

        override fun deepCopy(): Any = BoolDataTypeSpec()
    }

    /** Reads a spec by its "type", wherever it stands among the fields; an unknown type is no spec. */
    class Reader : ObjectDeserializer {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> deserialze(parser: DefaultJSONParser, type: Type?, fieldName: Any?): T? {
            val json: JSONObject = parser.parseObject() ?: return null
            return when (json.getString("type")) {
                "value" -> ValueDataTypeSpec(json.getIntValue("scale"), json.getString("unit"))
                "bool" -> BoolDataTypeSpec()
                else -> null
            } as T?
        }

        override fun getFastMatchToken(): Int = JSONToken.LBRACE
    }
}
