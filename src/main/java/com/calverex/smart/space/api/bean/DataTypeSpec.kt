package com.calverex.smart.space.api.bean

import java.io.Serializable

/** The type of an ability's value; a value (number) type is shown scaled. */
sealed class DataTypeSpec : Serializable {
    abstract fun deepCopy(): Any

    /** A number value. */
    class ValueDataTypeSpec : DataTypeSpec() {
        override fun deepCopy(): Any = ValueDataTypeSpec()
    }
}
