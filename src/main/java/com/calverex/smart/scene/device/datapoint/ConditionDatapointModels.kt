package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.StructTypeData
import com.calverex.smart.scene.model.device.ValueTypeData

/** An option of a switch or option data point (or a virtual unit item of a calculated value), and whether it is chosen. */
data class OtherTypeItem(
    val datapointKey: String,
    val text: String,
    val value: Any,
    val virtualItem: Boolean? = false,
    val checked: Boolean = false,
)

/** A calculated value's limits: the longest time window, and the one chosen (seconds). */
data class DatapointExtraInfo(val maxSeconds: Long?, val timeWindow: Long?)

/** The data point a device condition tests: its id, name, kind and the kind's data. */
data class ConditionDatapoint(
    val datapointKey: String,
    val datapointName: String,
    val datapointType: DatapointType,
    val valueTypeData: ValueTypeData? = null,
    val otherTypeData: List<OtherTypeItem>? = null,
    val structTypeData: StructTypeData? = null,
    val extraInfo: DatapointExtraInfo? = null,
)

/** The device condition page's state. */
data class DatapointUiState(val datapoint: ConditionDatapoint?)

/** What the device condition page opens. */
sealed class ConditionDatapointEvent {
    /** The calculation page of a data point (its time window). */
    class OpenCalType(val datapointKey: String) : ConditionDatapointEvent()
}

/** A struct data point's property page opened, or closed back to the property list. */
sealed class StructPropertyEvent {
    class ShowPropertyDetail(val propertyKey: String) : StructPropertyEvent()
    class BackToPropertyList(val propertyKey: String, val needPopBack: Boolean) : StructPropertyEvent()
}
