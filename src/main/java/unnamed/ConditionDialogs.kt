package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.action.delay.DelayActivity
import com.calverex.smart.scene.condition.timer.TimerActivity
import com.calverex.smart.scene.condition.weather.WeatherListActivity
import com.calverex.smart.scene.construct.detail.ActionDeviceDialogFragment
import com.calverex.smart.scene.edit.plug.api.device.DefaultPlugSceneDeviceRouterService
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceActionDetailRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceChooseRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceConditionDetailRouter
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.repository.SceneEditModule
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

/** Opens the scene editor's condition and action pages for a row or a menu entry. */
object ConditionDialogs {
    private const val TAG = "EditScene_ConditionDialogs"

    /** A timer condition's entity type. */
    private const val TIMER = 6

    /** A device condition's entity type. */
    private const val DEVICE = 1

    /** The device condition menu's other device kind (a device's event). */
    private const val DEVICE_EVENT = 16386

    /** A weather condition's entity type. */
    private const val WEATHER = 3

    /** The scene mini program's id: no file gives one (its pages, such as the room choice, are not in this app). */
    @JvmStatic
    fun getMiniAppId(): String? = null

    /** A condition row tapped: its page, on the condition at [position] (the timer page for a timer). */
    @JvmStatic
    fun editCondition(condition: SceneCondition, activity: FragmentActivity, position: Int) {
        if (condition.entityType == TIMER) {
            TimerActivity.start(activity, position, condition, false, null, null)
        } else if (condition.entityType == DEVICE) {
            deviceRouter()?.openConditionDetail(
                activity, null,
                DeviceConditionDetailRouter(condition.entityId, position, false, CONDITION_STYLE_TRIGGER, null, condition),
            )
        } else {
            L.i(TAG, "no page for condition type ${condition.entityType}")
        }
    }

    /** An action row tapped: its page, on the action at [index] (the delay page for a delay). */
    @JvmStatic
    @JvmOverloads
    fun showActionDetail(action: SceneAction, activity: FragmentActivity, index: Int, devId: String? = null, normalScene: NormalScene? = null) {
        if (action.actionExecutor == "delay") {
            activity.startActivity(
                Intent(activity, DelayActivity::class.java)
                    .putExtra(DelayActivity.EXTRA_ACTION_INDEX, index)
                    .putExtra(DelayActivity.EXTRA_DELAY_ACTION, action),
            )
        } else if (action.actionExecutor == "dpIssue" || action.actionExecutor == "deviceGroupDpIssue") {
            editDeviceAction(action, activity, index)
        } else {
            L.i(TAG, "no page for action ${action.actionExecutor} of ${devId ?: normalScene?.id}")
        }
    }

    /**
     * A device action's page on the action at [index] ([EditActionDatapointListActivity]); the action it hands back takes
     * that place in the scene being edited.
     */
    private fun editDeviceAction(action: SceneAction, activity: FragmentActivity, index: Int) {
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "scene_edit_device_action", androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            launcher.unregister()
            val data = result.data
            val actions = data?.getStringExtra("extra_device_actions_data_result")
            if (result.resultCode == android.app.Activity.RESULT_OK && actions != null) {
                SceneEditModule.editSceneRepository().updateActions(
                    com.alibaba.fastjson.JSON.parseArray(actions, SceneAction::class.java),
                    data.getIntExtra("extra_action_index_result", index),
                )
            }
        }
        val type = if (action.actionExecutor == "deviceGroupDpIssue") DeviceType.GROUP_DEVICE else DeviceType.COMMON_DEVICE
        deviceRouter()?.openActionDetail(activity, launcher, DeviceActionDetailRouter(action.entityId, type, index, action, false, null, null))
    }

    /** The scene editor's device pages (the registered device router). */
    private fun deviceRouter(): DefaultPlugSceneDeviceRouterService? = com.calverex.smart.common.ktx.serviceOf()

    /** The data of a mini program's page on the action at [index]: its executor, its properties and the action as JSON. */
    @JvmStatic
    fun buildExecutorBundle(index: Int, executor: String?, executorProperty: Map<String, Any>?, action: SceneAction): android.os.Bundle =
        buildActionExtras(executor.orEmpty()).apply {
            putInt("index", index)
            putString("executorProperty", com.alibaba.fastjson.JSON.toJSONString(executorProperty))
            putString("action", com.alibaba.fastjson.JSON.toJSONString(action))
        }

    /** The menu of an action type: a device action ("dpIssue") opens the device action menu. */
    @JvmStatic
    @JvmOverloads
    fun showDialog(type: String, activity: FragmentActivity, operateSceneScheme: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL, devId: String? = null) {
        if (type == "dpIssue") {
            ActionDeviceDialogFragment.newInstance(operateSceneScheme)
                .show(activity.supportFragmentManager, ActionDeviceDialogFragment::class.java.name)
        } else {
            L.i(TAG, "no menu for $type ($devId)")
        }
    }

    /**
     * A condition kind picked in a condition menu: its page on a new condition of [condType] (a trigger or a status
     * condition): the device chooser for a device's event or state (it then lists the chosen device's data points),
     * the timer page for the time, the weather list for the weather.
     */
    @JvmStatic
    fun openConditionPageWithGenre(conditionType: Int, activity: android.app.Activity, condType: Int) {
        when (conditionType) {
            DEVICE, DEVICE_EVENT -> deviceRouter()?.openDeviceChoose(
                activity, null, DeviceChooseRouter(conditionType, null, null, false, condType, null, null),
            )
            TIMER -> TimerActivity.start(activity, null, null, false, null, null)
            WEATHER -> activity.startActivity(Intent(activity, WeatherListActivity::class.java))
            else -> L.i(TAG, "no page for condition type $conditionType ($condType)")
        }
    }

    /** A condition kind picked for a trigger condition. */
    @JvmStatic
    fun openConditionPage(conditionType: Int, activity: android.app.Activity) =
        openConditionPageWithGenre(conditionType, activity, CONDITION_STYLE_TRIGGER)

    /** The extras an extension condition page is opened with: the condition it adds, as JSON ("conditionInfo"). */
    @JvmStatic
    fun buildConditionExtras(conditionInfo: String): android.os.Bundle =
        android.os.Bundle().apply { putString("conditionInfo", conditionInfo) }

    /** The extras of a function's own page: its parameters as JSON ("params"). */
    @JvmStatic
    fun encodeParams(json: String): android.os.Bundle = android.os.Bundle().apply { putString("params", json) }

    /** The extras an extension action page (or a mini program's page) is opened with: the action type it adds. */
    @JvmStatic
    fun buildActionExtras(actionType: String): android.os.Bundle = android.os.Bundle().apply { putString("actionType", actionType) }

    /**
     * An "add action" entry picked: the page that adds that action (the delay page for a delay, the notification page
     * for a notification, the linkage kinds for another scene's run or switch) to the scene being edited;
     * the device chooser reports to [resultLauncher] when one is given and lists the room [roomId] (a number) when given.
     */
    @JvmStatic
    @JvmOverloads
    fun openActionPage(
        actionType: String,
        activity: android.app.Activity,
        zigbeeDevId: String?,
        editScene: NormalScene?,
        mixedMode: OperateSceneSchemeEnum,
        resultLauncher: androidx.activity.result.ActivityResultLauncher<Intent>? = null,
        roomId: String? = null,
    ) {
        if (actionType == "delay") {
            activity.startActivity(Intent(activity, DelayActivity::class.java))
        } else if (actionType == "dpIssue") {
            deviceRouter()?.openDeviceChoose(activity, resultLauncher, DeviceChooseRouter(null, zigbeeDevId, mixedMode, false, null, null, roomId?.toLongOrNull()))
        } else if (actionType == "appPushTrigger") {
            RouterHub.getActionService()?.Q1(activity, resultLauncher, null, false)
        } else if (actionType == "ruleTrigger") {
            RouterHub.getActionService()?.P1(activity, resultLauncher, null, null, false)
        } else {
            L.i(TAG, "no page for action $actionType ($zigbeeDevId, ${editScene?.id}, $mixedMode)")
        }
    }
}
