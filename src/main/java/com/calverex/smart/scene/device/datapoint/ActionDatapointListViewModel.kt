package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.business.eventbus.LightScenarioLibModel
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceStepType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.device.DeviceActionData
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean
import com.example.smarthome.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether a function can be set, and the chooser of its value ([item]) when it can. */
class FunctionSupport(val isSupported: Boolean, val item: ContentViewPagerBean, val bean: DeviceActionDetailBean)

/**
 * The device action page's state: the functions (writable data points: switches, options and
 * numbers) of the device or group, the value chosen for each, and the actions they make
 * ("dpIssue", or "deviceGroupDpIssue" for a group: the data point's id and value).
 */
@HiltViewModel
class ActionDatapointListViewModel @Inject constructor() : ViewModel() {

    private val _functions = MutableStateFlow<List<DeviceActionDetailBean>>(emptyList())
    val functions: StateFlow<List<DeviceActionDetailBean>> = _functions

    /** A function tapped: whether it needs the step menu first, and the function. */
    val actionResultFlow = MutableSharedFlow<Pair<Boolean, DeviceActionDetailBean>?>(extraBufferCapacity = 1)

    /** A function picked: refused, or its value chooser. */
    val isSupportFlow = MutableSharedFlow<FunctionSupport?>(extraBufferCapacity = 1)

    private val selected = LinkedHashMap<String, SceneAction>()
    private val _selectedFlow = MutableStateFlow<Map<String, SceneAction>>(emptyMap())
    /** The actions chosen so far, by data point id. */
    val selectedFlow: StateFlow<Map<String, SceneAction>> = _selectedFlow

    private var entityId: String = ""
    private var entityName: String? = null
    private var deviceType = DeviceType.COMMON_DEVICE

    fun init(sceneAction: SceneAction?, deviceId: String, deviceType: DeviceType, zigbeeDevId: String?) {
        this.entityId = deviceId
        this.deviceType = deviceType
        val data = ThingHomeSdk.getDataInstance()
        val schemas = if (deviceType == DeviceType.GROUP_DEVICE) {
            val groupId = deviceId.toLongOrNull() ?: 0L
            entityName = data.getGroupBean(groupId)?.name
            data.getGroupDeviceList(groupId).orEmpty().firstOrNull()?.schemaMap
        } else {
            val device = data.getDeviceBean(deviceId)
            entityName = device?.name
            device?.schemaMap
        }
        L.i(TAG, "init $deviceType $deviceId (gateway $zigbeeDevId), ${schemas?.size ?: 0} data points")
        _functions.value = schemas.orEmpty().values
            .filter { it.mode.orEmpty().contains("w") && it.schemaType in CHOOSABLE }
            .sortedBy { it.id?.toIntOrNull() ?: Int.MAX_VALUE }
            .map { schema ->
                val current = sceneAction?.executorProperty?.get(schema.id)
                DeviceActionDetailBean(
                    deviceId,
                    schema.name ?: schema.code,
                    listOf(DeviceActionData().apply {
                        dpId = schema.id
                        schemaType = schema.schemaType
                        property = schema.property
                        value = current
                    }),
                )
            }
        // an existing action's data points are chosen already
        sceneAction?.executorProperty?.forEach { (dpId, value) ->
            _functions.value.firstOrNull { it.data().dpId == dpId }?.let { select(it, value) }
        }
    }

    /** A function's row tapped. */
    fun onFunctionClick(bean: DeviceActionDetailBean) {
        val data = bean.data()
        val steps = data.stepHighDpProperty?.value.orEmpty().isNotEmpty() || data.stepLowDpProperty?.value.orEmpty().isNotEmpty()
        actionResultFlow.tryEmit(steps to bean)
    }

    /** A function picked: its value chooser (on/off, its options, or its range). */
    fun onDeviceActionDetailBeanSelected(
        activity: Activity,
        deviceType: DeviceType,
        deviceId: String?,
        sceneAction: SceneAction?,
        actionIndex: Int,
        bean: DeviceActionDetailBean,
    ) {
        val data = bean.data()
        val property = JSON.parseObject(data.property ?: "{}")
        val page = ContentViewPagerBean().apply { title = bean.functionName }
        when (data.schemaType) {
            "bool" -> {
                page.contentType = ContentTypeEnum.TYPE_SINGLECHOOSE
                page.contentTypeViewBean = ContentTypeSingleChooseBean().apply {
                    items = arrayOf(activity.getString(R.string.scene_dp_on), activity.getString(R.string.scene_dp_off))
                }
            }
            "enum" -> {
                page.contentType = ContentTypeEnum.TYPE_SINGLECHOOSE
                page.contentTypeViewBean = ContentTypeSingleChooseBean().apply {
                    items = property.getJSONArray("range").orEmpty().map { it.toString() }.toTypedArray()
                }
            }
            else -> {
                page.contentType = ContentTypeEnum.TYPE_SEEKBAR
                page.contentTypeViewBean = ContentTypeSeekBarBean().apply {
                    min = property.getIntValue("min")
                    max = property.getIntValue("max")
                    current = (data.value as? Number)?.toInt() ?: min
                    unit = property.getString("unit")
                }
            }
        }
        L.i(TAG, "choose ${data.dpId} of $deviceType $deviceId (action ${sceneAction?.id} at $actionIndex)")
        isSupportFlow.tryEmit(FunctionSupport(true, page, bean))
    }

    /** The chooser confirmed: [key] is the chosen option's index, or the chosen number. */
    fun onContinueExecuteActionEvent(key: Any, support: FunctionSupport, deviceType: DeviceType, isMergeActions: Boolean) {
        val data = support.bean.data()
        val chosen = (key as? Number)?.toInt() ?: key.toString().toInt()
        val value: Any = when (data.schemaType) {
            "bool" -> chosen == 0
            "enum" -> JSON.parseObject(data.property ?: "{}").getJSONArray("range")[chosen].toString()
            else -> chosen
        }
        L.i(TAG, "chosen ${data.dpId} = $value (merge $isMergeActions)")
        select(support.bean, value)
    }

    private fun select(bean: DeviceActionDetailBean, value: Any, text: String? = null) {
        val data = bean.data()
        data.value = value
        data.valueText = text ?: valueText(data, value)
        selected[data.dpId] = SceneAction().apply {
            entityId = this@ActionDatapointListViewModel.entityId
            entityName = this@ActionDatapointListViewModel.entityName
            actionExecutor = if (deviceType == DeviceType.GROUP_DEVICE) "deviceGroupDpIssue" else "dpIssue"
            executorProperty = mutableMapOf(data.dpId to value)
            actionDisplayNew = "${bean.functionName}: ${data.valueText}"
        }
        _selectedFlow.value = LinkedHashMap(selected)
    }

    private fun valueText(data: DeviceActionData, value: Any): String = when (value) {
        true -> "On"
        false -> "Off"
        else -> value.toString() + (JSON.parseObject(data.property ?: "{}").getString("unit") ?: "")
    }

    fun getSelectedActionsMap(): Map<String, SceneAction> = LinkedHashMap(selected)

    /** A step chosen in the step menu: the data's step and its type, the action's text. */
    fun handleStepChooser(bean: DeviceActionDetailBean, type: DeviceStepType, percentage: Int, title: String) {
        bean.data().apply {
            this.type = type.type
            step = percentage
            valueText = title
        }
    }

    /** The function as chosen (its step set): its action is kept. */
    fun selectDeviceAction(bean: DeviceActionDetailBean) {
        val data = bean.data()
        val step = data.step
        select(bean, step ?: data.value ?: return, if (step != null) data.valueText else null)
    }

    /** The actions about to be handed back (the page's use report: the log only). */
    fun reportScenePanelActionInitialUV(actions: List<SceneAction>, actionIndex: Int?, fromRn: Boolean, bizTypeMatch: Boolean) {
        L.i(TAG, "actions ${actions.size} at $actionIndex (rn $fromRn, biz $bizTypeMatch)")
    }

    /** The light scenario library's action: kept as the action of its data points. */
    fun onEventCallback(model: LightScenarioLibModel) {
        val action = model.action ?: return
        action.executorProperty?.keys?.forEach { selected[it] = action }
        _selectedFlow.value = LinkedHashMap(selected)
    }

    private fun DeviceActionDetailBean.data(): DeviceActionData = deviceActionDataList[0] as DeviceActionData

    private companion object {
        const val TAG = "EditScene_ActionDatapointList"
        val CHOOSABLE = setOf("bool", "enum", "value")
    }
}
