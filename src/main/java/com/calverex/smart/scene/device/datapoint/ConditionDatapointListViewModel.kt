package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.StructTypeData
import com.calverex.smart.scene.model.device.ValueTypeData
import com.calverex.smart.scene.repository.api.EditSceneRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A device condition's data point: loaded from the device's schema (the condition's data point,
 * "$dp<id>" in its expression or its sub id), its option or comparison chosen, and confirmed into
 * the scene being edited as a device condition (entity type 1: the device, `[["$dp<id>", op, value]]`).
 */
@HiltViewModel
class ConditionDatapointListViewModel @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
) : ViewModel() {

    private val _datapointUiState = MutableStateFlow<DatapointUiState?>(null)
    val datapointUiState: StateFlow<DatapointUiState?> = _datapointUiState

    val datapointEvent = MutableSharedFlow<ConditionDatapointEvent>(extraBufferCapacity = 1)
    val structPropertyEvent = MutableSharedFlow<StructPropertyEvent>(extraBufferCapacity = 1)

    private var deviceId: String? = null
    private var deviceName: String? = null
    private var deviceIndex = -1

    fun loadDatapoint(deviceId: String?, deviceIndex: Int, conditionGenre: Int, bizType: Int, deviceCondition: SceneCondition?) {
        this.deviceId = deviceId
        this.deviceIndex = deviceIndex
        val device = deviceId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) } ?: return
        deviceName = device.name
        val expr = (deviceCondition?.expr?.firstOrNull() as? List<*>)
        val dpId = deviceCondition?.entitySubIds ?: expr?.firstOrNull()?.toString()?.removePrefix("\$dp") ?: return
        val schema = device.schemaMap?.get(dpId) ?: return
        val property = JSON.parseObject(schema.property ?: "{}")
        val name = schema.name ?: schema.code ?: dpId
        val current = expr?.getOrNull(2)
        L.i(TAG, "load $deviceId dp $dpId (${schema.schemaType}), genre $conditionGenre, biz $bizType")
        val datapoint = when (schema.schemaType) {
            "bool" -> ConditionDatapoint(
                dpId, name, DatapointType.DATAPOINT_TYPE_BOOL,
                otherTypeData = listOf(true, false).map { OtherTypeItem(dpId, if (it) "On" else "Off", it, checked = current == it) },
            )
            "enum" -> ConditionDatapoint(
                dpId, name, DatapointType.DATAPOINT_TYPE_ENUM,
                otherTypeData = property.getJSONArray("range").orEmpty().map { OtherTypeItem(dpId, it.toString(), it.toString(), checked = current == it) },
            )
            "value" -> ConditionDatapoint(
                dpId, name, DatapointType.DATAPOINT_TYPE_VALUE,
                valueTypeData = ValueTypeData(
                    property.getString("unit"), property.getIntValue("min"), property.getIntValue("max"), property.getIntValue("scale"),
                    expr?.getOrNull(1)?.toString() ?: "==", (current as? Number)?.toInt() ?: property.getIntValue("min"),
                ),
            )
            else -> ConditionDatapoint(dpId, name, DatapointType.DATAPOINT_TYPE_STRING, otherTypeData = emptyList())
        }
        _datapointUiState.value = DatapointUiState(datapoint)
    }

    /**
     * The data points of the device [deviceId] a new condition can test, as (id, name): those it reports (readable)
     * of the kinds the condition page sets (switch, option, number).
     */
    fun conditionDatapoints(deviceId: String?): List<Pair<String, String>> {
        val device = deviceId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) } ?: return emptyList()
        return device.schemaMap.orEmpty().values
            .filter { it.mode?.contains('r') == true && it.schemaType in CONDITION_KINDS }
            .map { it.id to (it.name ?: it.code ?: it.id) }
    }

    /** A new device condition on the data point [dpId] of the device [deviceId], for the condition page to load. */
    fun newCondition(deviceId: String?, dpId: String): SceneCondition = SceneCondition().apply {
        entityType = DEVICE
        entityId = deviceId
        entitySubIds = dpId
    }

    /** An option chosen (the others are not). */
    fun selectOption(item: OtherTypeItem) = update { dp ->
        dp.copy(otherTypeData = dp.otherTypeData?.map { it.copy(checked = it.datapointKey == item.datapointKey && it.value == item.value) })
    }

    /** A number comparison chosen: the operator and the value. */
    fun updateValue(operator: String, value: Int) = update { dp ->
        dp.copy(valueTypeData = dp.valueTypeData?.let { it.copy(operator = operator, value = value.coerceIn(it.min, it.max)) })
    }

    /** The calculation page's choice: its unit item checked, with the time window. */
    fun updateCalType(datapointKey: String, timeWindow: Long) = update { dp ->
        dp.copy(
            otherTypeData = dp.otherTypeData?.map { if (it.virtualItem == true) it.copy(checked = it.datapointKey == datapointKey) else it },
            extraInfo = DatapointExtraInfo(dp.extraInfo?.maxSeconds, timeWindow),
        )
    }

    /** A struct property's data as it is now, to be put back if its page is left unconfirmed. */
    fun snapshotStructTypeData(propertyKey: String): StructTypeData? = _datapointUiState.value?.datapoint?.structTypeData

    fun restoreStructTypeData(propertyKey: String, structTypeData: StructTypeData?) = update { dp ->
        dp.copy(structTypeData = structTypeData ?: dp.structTypeData)
    }

    fun setPropertyConfiguring(propertyKey: String, isConfiguring: Boolean) {
        update { dp ->
            dp.copy(structTypeData = dp.structTypeData?.let { data ->
                data.copy(properties = data.properties.map { if (it.basicData.propertyKey == propertyKey) it.copy(configuring = isConfiguring) else it })
            })
        }
        // a property set: back to the property list
        if (isConfiguring) structPropertyEvent.tryEmit(StructPropertyEvent.BackToPropertyList(propertyKey, true))
    }

    fun resetConfiguring(propertyKey: String) = setPropertyConfiguring(propertyKey, false)

    /** The struct property list's row: the property's page. */
    fun showProperty(propertyKey: String) {
        structPropertyEvent.tryEmit(StructPropertyEvent.ShowPropertyDetail(propertyKey))
    }

    /**
     * The condition as chosen, into the scene being edited (in place of the condition at the
     * page's index, else added), then the page closes; nothing chosen keeps the page open.
     */
    fun confirmCondition(activity: Activity, conditionGenre: Int, bizType: Int) {
        val dp = _datapointUiState.value?.datapoint ?: return
        val (operator, value, text) = when (dp.datapointType) {
            DatapointType.DATAPOINT_TYPE_VALUE -> dp.valueTypeData!!.let {
                Triple(it.operator, it.value, "${it.operator} ${it.value}${it.unit.orEmpty()}")
            }
            else -> dp.otherTypeData?.firstOrNull { it.checked }?.let { Triple("==", it.value, it.text) } ?: return
        }
        val condition = SceneCondition().apply {
            entityType = DEVICE
            entityId = deviceId
            entitySubIds = dp.datapointKey
            entityName = deviceName
            exprDisplay = "${dp.datapointName}: $text"
            expr = mutableListOf<Any>(listOf("\$dp${dp.datapointKey}", operator, value))
        }
        L.i(TAG, "confirm $deviceId ${condition.expr} at $deviceIndex (genre $conditionGenre, biz $bizType)")
        if (deviceIndex >= 0) editSceneRepository.updateCondition(condition, deviceIndex) else editSceneRepository.addCondition(condition)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun update(change: (ConditionDatapoint) -> ConditionDatapoint) {
        val dp = _datapointUiState.value?.datapoint ?: return
        _datapointUiState.value = DatapointUiState(change(dp))
    }

    private companion object {
        const val TAG = "EditScene_ConditionDatapoint"
        /** A device condition's entity type. */
        const val DEVICE = 1
        /** The data point kinds a device condition's page sets. */
        val CONDITION_KINDS = setOf("bool", "enum", "value")
    }
}
