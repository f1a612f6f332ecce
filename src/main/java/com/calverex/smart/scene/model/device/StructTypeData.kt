package com.calverex.smart.scene.model.device

import com.calverex.smart.scene.model.constant.DatapointType

/** A number data point (or struct property) as a condition tests it: its range, unit, and the comparison chosen. */
data class ValueTypeData(
    val unit: String?,
    val min: Int,
    val max: Int,
    val scale: Int,
    val operator: String,
    val value: Int,
)

/** A struct property's key, its name, and its kind. */
data class StructBasicData(val propertyKey: String, val propertyOption: String, val type: DatapointType)

/** A property of a struct data point: its number data, and whether it is being set (configuring). */
data class StructTypeProperty(val basicData: StructBasicData, val valueData: ValueTypeData?, val configuring: Boolean? = false)

/** A struct data point's properties. */
data class StructTypeData(val properties: List<StructTypeProperty>)
