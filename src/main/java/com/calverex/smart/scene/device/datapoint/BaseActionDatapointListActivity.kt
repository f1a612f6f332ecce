/*
 * Hosts the screen where a user picks a device function to use as a scene action, either for a new
 * action or to edit one passed in through the intent. onCreate reads the intent extras,
 * initialises the shared view model and collects two of its flows. The first flow carries chosen
 * function details: each one opens a jump link, shows a menu of set, step-high and step-low
 * options, or goes straight back to the view model. The second flow carries support checks and
 * shows either a not-supported notice or a confirm dialog. The chosen actions go back to the
 * caller as JSON with RESULT_OK; in edit mode, cancelling or dismissing a dialog closes the screen
 * instead.
 */
package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.eventbus.IExtActionCompletedEvent
import com.calverex.smart.scene.business.eventbus.ILightScenarioLibEvent
import com.calverex.smart.scene.business.eventbus.LightScenarioLibModel
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceStepType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.device.DeviceActionData
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import unnamed.ActionSheetDialog as ActionSheetBuilder
import unnamed.AppLauncher
import unnamed.ConditionDialogs
import unnamed.ExtActionCompletedModel
import unnamed.LifecycleScopes
import unnamed.SingleChooseDialogUtils
import unnamed.ThingBaseActivity
import unnamed.SceneUiHelper
import unnamed.launchTask

/**
 * 选择设备动作的UI界面
 */
open class BaseActionDatapointListActivity : ThingBaseActivity(),
    ILightScenarioLibEvent, IExtActionCompletedEvent {

    /**
     * Holds the selection state shared by every dialog callback; selected actions are read back
     * from it in returnSelectedActions.
     */
    protected val viewModel: ActionDatapointListViewModel by viewModels()
    /**
     * Starts from the intent extra but is overridden in onCreate when an existing action is passed
     * in.
     */
    protected var deviceType: DeviceType = DeviceType.COMMON_DEVICE
        private set
    /**
     * In edit mode this is the action being edited and is changed in place by
     * returnSelectedActions; otherwise it is replaced by each selected action.
     */
    protected var sceneAction: SceneAction? = null
        private set

    /**
     * 传入已有动作(编辑)时为 true
     */
    protected var isMergeActions = false
        private set
    protected var deviceId: String? = null
        private set
    /**
     * Never null after onCreate, because getIntExtra falls back to -1 when the extra is absent; it
     * is sent back unchanged in the result intent.
     */
    private var actionIndex: Int? = null
    private var fromRn = false
    /**
     * 业务来源标识
     */
    private var bizTypeMatch = true
    private var zigbeeDevId: String? = null
    /**
     * On API 26 exactly, the orientation request is cleared and false is returned, so the base
     * class does not apply its default orientation; every other version keeps the default.
     */
    override fun isDefaultScreenOrientation(): Boolean {
        // Android 8 上不固定屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            return false
        }
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy; without it neither onEvent
        // overload would be called.
        ThingSmartSdk.getEventBus().register(this)

        zigbeeDevId = intent.getStringExtra("extra_zigbee_dev_id")
        // A missing extra defaults to 128, so an absent biz type counts as a match; any other
        // value gives false.
        bizTypeMatch = intent.getIntExtra("extra_biz_type", 128) == 128
        fromRn = intent.getBooleanExtra("extra_is_from_rn", false)
        actionIndex =
            intent.getIntExtra("extra_action_index", -1)
        deviceId =
            intent.getStringExtra("extra_device_id")
        deviceType =
            intent.getStringExtra("extra_device_type")?.let {
                // DeviceType.valueOf throws for a name that matches no constant, so the extra must
                // be an exact enum name.
                DeviceType.valueOf(it)
            } ?: DeviceType.COMMON_DEVICE

        sceneAction =
            intent.getSerializableExtra("extra_scene_action") as SceneAction?

        sceneAction?.let {
            // The executor of a passed-in action decides the type and overrides extra_device_type,
            // for example "deviceGroupDpIssue" gives GROUP_DEVICE.
            deviceType = if (it.actionExecutor == "deviceGroupDpIssue") {
                DeviceType.GROUP_DEVICE
            } else {
                DeviceType.COMMON_DEVICE
            }
            // Turns on edit mode, in which cancel and dismiss paths call finish and a confirmed
            // choice returns immediately.
            isMergeActions = true
        }

        // Without a device id the view model is not initialised, so its flows may never emit a
        // result.
        deviceId?.let {
            viewModel.init(sceneAction, it, deviceType, zigbeeDevId)
        }

        //处理选中的功能点
        LifecycleScopes.of(this).launchTask {
            viewModel.actionResultFlow
                .collect {
                    // Null emissions are skipped, so the collector only acts on real selections.
                    it ?: return@collect
                    //有跳转链接时直接跳转
                    if (tryHandleJumpUrl(it.second)) return@collect
                    //需要选择步长时弹出功能菜单
                    if (it.first) {
                        openFunctionMenu(it.second)
                    } else {
                        viewModel.onDeviceActionDetailBeanSelected(
                            this@BaseActionDatapointListActivity, deviceType, deviceId,
                            sceneAction, actionIndex!!, it.second
                        )
                    }
                }

        }

        //是否支持该功能
        LifecycleScopes.of(this).launchTask {
            viewModel.isSupportFlow
                .collect {
                    it ?: return@collect
                    // An unsupported function only shows a notice, and its dismissal closes the
                    // screen only in edit mode.
                    if (it.isSupported.not()) {
                        SceneUiHelper.showWithDismiss(
                            this@BaseActionDatapointListActivity,
                            getString(com.calverex.smart.scene.business.R.string.function_not_support),
                            onDismissListener = {
                                if (isMergeActions) {
                                    finish()
                                }
                            }
                        )
                        return@collect
                    }

                    //提示弹窗
                    val tipDialog = SingleChooseDialogUtils.show(
                        this@BaseActionDatapointListActivity,
                        listOf(it.item),
                        object :
                            FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
                            override fun onCancel(value: Any?): Boolean {
                                if (isMergeActions) {
                                    finish()
                                }
                                return true
                            }

                            override fun onConfirm(key: Any?): Boolean {
                                L.i(
                                    "EditScene_BaseActionDatapointListActivity",
                                    "dialog onConfirm, sel obj = $key"
                                )
                                if (key != null) {
                                    // A key of -1 closes the dialog without continuing the action.
                                    if (key == -1) return true
                                    viewModel.onContinueExecuteActionEvent(
                                        key, it, deviceType, isMergeActions
                                    )
                                    // In edit mode the confirmed choice is returned at once rather
                                    // than kept for later selections.
                                    if (isMergeActions) {
                                        returnSelectedActions()
                                    }
                                }
                                return true
                            }

                            override fun onChoose(value: Any?) {
                            }
                        })
                    // Any dismissal, including after confirm or cancel, finishes the screen in
                    // edit mode.
                    tipDialog?.setOnDismissListener {
                        if (isMergeActions) {
                            finish()
                        }
                    }
                }

        }
    }

    /**
     * Builds at most three options: set is always at position 0, step-high is added only when its
     * value list is non-empty, and step-low follows under the same rule. This requires
     * deviceActionDataList to have a first element of type DeviceActionData.
     */
    private fun openFunctionMenu(it: DeviceActionDetailBean) {
        val optionList: MutableList<String> = ArrayList()
        optionList.add(
            this.resources.getString(com.calverex.smart.scene.business.R.string.function_set_prefix) + it.functionName
        )
        if ((it.deviceActionDataList[0] as DeviceActionData).stepHighDpProperty != null) {
            if ((it.deviceActionDataList[0] as DeviceActionData).stepHighDpProperty.value != null && ((it.deviceActionDataList[0] as DeviceActionData).stepHighDpProperty.value as Collection<*>).isNotEmpty()) {
                optionList.add(
                    this.resources.getString(com.calverex.smart.scene.business.R.string.step_high_prefix) + it.functionName
                )
            }
        }
        if ((it.deviceActionDataList[0] as DeviceActionData).stepLowDpProperty != null) {
            if ((it.deviceActionDataList[0] as DeviceActionData).stepLowDpProperty.value != null && ((it.deviceActionDataList[0] as DeviceActionData).stepLowDpProperty.value as Collection<*>).isNotEmpty()) {
                optionList.add(
                    this.resources.getString(com.calverex.smart.scene.business.R.string.step_low_prefix) + it.functionName
                )
            }
        }
        ActionSheetBuilder.Builder(this)
            .setCancelable(false)
            .setOptions(optionList, object : IThingCommonActionSheet.OnSelectListener {
                override fun onSelect(
                    actionSheet: IThingCommonActionSheet,
                    index: Int,
                    option: CharSequence
                ) {
                    // Positions shift when step-high is missing, so index 1 is remapped to 2
                    // unless option 1 is the step-high label. For example, with options [set,
                    // step-low], tapping index 1 becomes case 2 and opens the low chooser titled
                    // optionList[1].
                    when (if (index == 1 && optionList[1] != this@BaseActionDatapointListActivity.resources.getString(com.calverex.smart.scene.business.R.string.step_high_prefix) + it.functionName) 2 else index) {
                        0 -> viewModel.onDeviceActionDetailBeanSelected(
                            this@BaseActionDatapointListActivity,
                            deviceType, deviceId,
                            sceneAction, actionIndex!!, it
                        )
                        1 -> showStepChooser(
                            optionList[index],
                            (it.deviceActionDataList[0] as DeviceActionData).stepHighDpProperty.value as List<Int>,
                            findStepIndex(it, DeviceStepType.HIGH),
                            DeviceStepType.HIGH,
                            it
                        )
                        2 -> showStepChooser(
                            optionList[index],
                            (it.deviceActionDataList[0] as DeviceActionData).stepLowDpProperty.value as List<Int>,
                            findStepIndex(it, DeviceStepType.LOW),
                            DeviceStepType.LOW,
                            it
                        )
                    }
                }
            })
            .setCancelButton(
                getString(com.calverex.smart.uispecs.R.string.cancel),
                object : IThingCommonActionSheet.OnCancelListener {
                    // The sheet cannot be dismissed by tapping outside it (setCancelable(false)),
                    // so this cancel button is the only way out, and it closes the screen only in
                    // edit mode.
                    override fun onCancel(actionSheet: IThingCommonActionSheet) {
                        if (isMergeActions) {
                            finish()
                        }
                    }
                }).show()
    }

    /**
     * Collects the actions to return from the view model's selected map. With no selection it
     * shows a prompt and stays open; otherwise it reports usage, sets RESULT_OK with the JSON list
     * and the action index, and finishes.
     */
    protected fun returnSelectedActions() {
        val sceneActions = mutableListOf<SceneAction>()
        for (actions in viewModel.getSelectedActionsMap()) {

            //合并模式：将选中的动作合并到传入的动作中
            if (isMergeActions) {
                // Edit mode keeps the passed-in object and copies the executor, its property and
                // the display text from the selection onto it.
                sceneAction!!.actionExecutor = actions.value.actionExecutor
                sceneAction!!.executorProperty = actions.value.executorProperty
                // Merges extra properties: existing non-null values are copied first, then the
                // selection's values overwrite them. For example, {a:1, b:null} merged with {b:2}
                // gives {a:1, b:2}.
                val map: MutableMap<String, Any> = mutableMapOf()
                sceneAction!!.extraProperty?.let {
                    for ((k, v) in it) {
                        if (v != null) {
                            map[k] = v
                        }
                    }
                }
                actions.value.extraProperty?.let {
                    for ((k, v) in it) {
                        map[k] = v
                    }
                }
                sceneAction!!.extraProperty = map
                sceneAction!!.actionDisplayNew = actions.value.actionDisplayNew

            } else {
                // Outside edit mode each selected action is added as it is.
                sceneAction = actions.value
            }
            sceneAction?.let {
                sceneActions.add(it)
            }

        }

        // An empty selection keeps the screen open with a prompt rather than returning an empty
        // result.
        if (sceneActions.isEmpty()) {
            SceneUiHelper.show(
                this@BaseActionDatapointListActivity,
                getString(com.calverex.smart.scene.business.R.string.please_select_function)
            )
        } else {
            viewModel.reportScenePanelActionInitialUV(
                sceneActions,
                actionIndex,
                fromRn,
                bizTypeMatch
            )
            val intent = Intent()
            intent.putExtra(
                "extra_device_actions_data_result",
                JSON.toJSONString(sceneActions)
            )
            intent.putExtra(
                "extra_action_index_result",
                actionIndex
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shows the step values as percentages and, on confirm, writes the chosen step and its label
     * back through the view model before selecting the action. In edit mode a confirm returns the
     * result and a cancel closes the screen.
     */
    protected fun showStepChooser(
        title: String,
        chooseList: List<Int>,
        checked: Int,
        type: DeviceStepType,
        deviceActionDetailBean: DeviceActionDetailBean
    ) {
        val titleArray: MutableList<String> = ArrayList()
        // Each step value becomes a label with a percent sign, for example [10, 20, 50] gives
        // "10%", "20%", "50%".
        for (i in chooseList) {
            titleArray.add("$i%")
        }
        val tipDialog: Dialog? = FamilyDialogUtils.showSingleChooseDialog(
            this, "",
            title, titleArray.toTypedArray(), checked,
            resources.getString(com.calverex.smart.scene.business.R.string.confirm),
            resources.getString(com.calverex.smart.base.R.string.cancel),
            true, true,
            object : FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
                override fun onCancel(value: Any?): Boolean {
                    if (isMergeActions) {
                        finish()
                    }
                    return true
                }

                override fun onConfirm(key: Any?): Boolean {
                    if (key != null) {
                        // The confirm key is the chosen position. For example, key "2" with [10,
                        // 20, 50] gives percentage 50 and, for LOW, the title step-low prefix plus
                        // "50%".
                        val percentage = chooseList[key.toString().toInt()]
                        val title = when (type) {
                            DeviceStepType.LOW -> {
                                this@BaseActionDatapointListActivity.resources.getString(com.calverex.smart.scene.business.R.string.step_low_prefix) + titleArray[key.toString().toInt()]
                            }
                            DeviceStepType.HIGH -> {
                                this@BaseActionDatapointListActivity.resources.getString(com.calverex.smart.scene.business.R.string.step_high_prefix) + titleArray[key.toString().toInt()]
                            }
                        }
                        viewModel.handleStepChooser(
                            deviceActionDetailBean,
                            type,
                            percentage,
                            title
                        )
                        // Selecting after handleStepChooser means the stored action already
                        // carries the new step.
                        viewModel.selectDeviceAction(deviceActionDetailBean)
                        if (isMergeActions) {
                            returnSelectedActions()
                        }
                    }
                    return true
                }

                override fun onChoose(value: Any?) {
                }
            })
        tipDialog?.setOnDismissListener {
            if (isMergeActions) {
                finish()
            }
        }
    }

    //确定当前选择的dp的步长索引
    protected fun findStepIndex(deviceActionDetailBean: DeviceActionDetailBean, deviceStepType: DeviceStepType): Int {
        // -1 means nothing is pre-checked; it stays -1 when the data point type differs from the
        // requested step type or the current step is not in the list.
        var currentIndex = -1
        when (deviceStepType) {
            DeviceStepType.LOW
            -> {
                if (TextUtils.equals(
                        (deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData).type,
                        DeviceStepType.LOW.type
                    )
                ) {
                    val percentageList: List<Int?> =
                        (deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData).stepLowDpProperty.value
                    // The first position whose value equals the current step wins, for example
                    // step 20 in [10, 20, 50] gives 1.
                    for ((index, percentage) in percentageList.withIndex()) {
                        if (percentage == (deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData).step) {
                            currentIndex = index
                            break
                        }
                    }
                }
            }
            DeviceStepType.HIGH
            -> {
                if (TextUtils.equals(
                        (deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData).type,
                        DeviceStepType.HIGH.type
                    )
                ) {
                    val percentagesList: List<Int?> =
                        (deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData).stepHighDpProperty.value
                    for ((index, percentage) in percentagesList.withIndex()) {
                        if (percentage == (deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData).step) {
                            currentIndex = index
                            break
                        }
                    }
                }
            }
        }
        return currentIndex
    }

    override fun onEvent(model: LightScenarioLibModel) {
        // Scenario-library events are passed on to the view model unchanged.
        viewModel.onEventCallback(model)
    }

    private fun tryHandleJumpUrl(it: DeviceActionDetailBean): Boolean {
        // The entityId is sent as JSON through ConditionDialogs.encodeParams; true tells the
        // collector the selection was handled by the link.
        return it.jumpUrl?.let { url ->
            AppLauncher.openUrl(
                this,
                url,
                ConditionDialogs.encodeParams(
                    JSON.toJSONString(
                        mapOf(
                            "entityId" to it.entityId
                        )
                    )
                )
            )
            true
        } ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSmartSdk.getEventBus().unregister(this)
    }

    override fun onEvent(model: ExtActionCompletedModel) {
        // Only result code 0 ends the screen; other codes are ignored and the screen stays open.
        // If actions is null, RESULT_OK is still set but without the data extra.
        if (model.resultCode == 0) {
            val intent = Intent()
            model.actions?.let {
                intent.putExtra(
                    "extra_device_actions_data_result",
                    JSON.toJSONString(it)
                )
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object
}
