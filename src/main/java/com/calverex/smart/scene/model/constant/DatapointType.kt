package com.calverex.smart.scene.model.constant

/** A data point's kind as a device condition tests it (its schema type: bool, enum, value, string, struct). */
enum class DatapointType {
    DATAPOINT_TYPE_BOOL,
    DATAPOINT_TYPE_ENUM,
    DATAPOINT_TYPE_VALUE,
    DATAPOINT_TYPE_STRING,
    DATAPOINT_TYPE_STRUCT,
}
