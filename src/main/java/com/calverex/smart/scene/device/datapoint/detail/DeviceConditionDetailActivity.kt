/*
 * Shows the settings screen for one device datapoint used as a scene condition. onCreate reads the
 * device id, index, condition genre, biz type and an existing condition from the launch intent and
 * asks the view model to load the datapoint. Three flows are collected while started. Datapoint
 * state sets the toolbar and picks the first fragment by datapoint type. Struct property events
 * push or pop a per-property fragment over the property list. Calculation-type events open
 * DeviceCalTypeActivity, whose result flows back into updateCalType and confirmCondition. The
 * fields currentFragment, valueTypeBridge and structTypeData are shared by these collectors and by
 * the back and touch handlers.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R as BusinessR
import com.example.smarthome.R
import com.calverex.smart.scene.device.datapoint.ConditionDatapointEvent
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel
import com.calverex.smart.scene.device.datapoint.StructPropertyEvent
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.StructTypeData
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityConditionDetailBinding
import unnamed.LifecycleScopes
import unnamed.LoadingDialogHelper as LoadingHelper
import androidx.activity.result.ActivityResultLauncher as ResultCallback
import unnamed.RouterHub
import unnamed.StructTypeUtils
import unnamed.UnitUtils

@AndroidEntryPoint
class DeviceConditionDetailActivity : BaseDeviceConditionDetailActivity() {

    /**
     * Activity-scoped view model that holds the datapoint state and emits the events collected in
     * onCreate. Its datapointUiState value is also read synchronously by the back handler and the
     * event branches.
     */
    private val viewModel: ConditionDatapointListViewModel by viewModels()

    private lateinit var binding: ActivityConditionDetailBinding

    /**
     * Snapshot taken when a struct property detail opens. onBackPressed passes it to
     * restoreStructTypeData, so leaving a property mid-configuration goes back to the values it
     * had when opened.
     */
    private var structTypeData: StructTypeData? = null

    /**
     * Null until registered in onCreate. It is handed to DeviceCalTypeActivity.start so that
     * screen's result returns through handleDataPointResult.
     */
    private var resultLauncher: ResultCallback<Intent>? = null

    /* 界面状态和配置*/
    private var conditionGenre: Int = CONDITION_STYLE_TRIGGER

    /**
     * Kept as the default because start only writes the biz type extra when a non-null value is
     * given.
     */
    private var bizType: Int = 128

    /**
     * Null when the intent has no condition extra, or when the extra is not a SceneCondition,
     * because of the safe cast.
     */
    private var deviceCondition: SceneCondition? = null

    // 当前展示 fragment
    private var currentFragment: Fragment? = null

    // 值类型 fragment 的触摸事件桥接
    private var valueTypeBridge: DeviceValueTypeFragmentBridge? = null

    /**
     * 判断是否需要重置struct属性的配置状态
     * 条件：数据点为结构体类型 && 当前显示Fragment不是StructProperties列表界面
     */
    private fun needsStructPropertyReset(): Boolean {
        // Reads the container directly instead of the currentFragment field. The field is only
        // reassigned when a fragment is created, not when the back stack pops.
        val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val datapointType =
            viewModel.datapointUiState.value?.datapoint?.datapointType
        // Example: a struct datapoint with a property detail page on top gives true. The same
        // datapoint showing its property list gives false, and any non-struct datapoint gives
        // false.
        return datapointType == DatapointType.DATAPOINT_TYPE_STRUCT && currentFragment !is DeviceStructTypePropertyListFragment
    }

    /**
     * 处理数据点结果
     * @param result Activity结果对象
     */
    private fun handleDataPointResult(result: ActivityResult) {
        // Only an OK result that carries data is handled; a cancelled result or one with no intent
        // leaves the state as it was.
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                // A missing key becomes an empty string and a missing window becomes 0L. Either
                // way confirmCondition runs right after updateCalType, so an OK return submits the
                // condition without another tap.
                val selectDataPointKey =
                    it.getStringExtra("result_data_point_key") ?:""
                val timeWindow = it.getLongExtra("result_time_window", 0L)
                viewModel.updateCalType(selectDataPointKey, timeWindow)
                viewModel.confirmCondition(this, conditionGenre = conditionGenre, bizType = bizType)
            }
        }
    }

    /**
     * Routes the toolbar back arrow through onBackPressed, so it gets the same struct reset and
     * router clearing as the system back key.
     */
    private fun onBackButtonClick(view: View?) {
        onBackPressed()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is offered to the value-type bridge, together with the focused view.
        // Later move and up events of the same gesture always go through super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (valueTypeBridge?.interceptTouchEvent(ev, currentFocus) == true){
                // When the bridge claims the down event, super is skipped, so no view receives it
                // and false is returned.
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        L.i("DeviceConditionDetailActivityPage", "onBackPressed.")

        // While a struct property detail is on screen, its edits are rolled back instead of
        // clearing routers. super.onBackPressed runs on both paths, so the detail fragment pops or
        // the activity finishes as usual.
        if (needsStructPropertyReset()) {
            // Only the first property with configuring == true is restored from the snapshot and
            // unflagged. If no property is flagged, nothing is reset.
            viewModel.datapointUiState.value?.datapoint?.structTypeData?.properties?.find { it.configuring==true }?.let { structTypeProperty ->
                L.i("DeviceConditionDetailActivityPage", "struct dp property: ${ structTypeProperty.basicData.propertyOption } changed, need reset.")
                viewModel.restoreStructTypeData(
                    propertyKey = structTypeProperty.basicData.propertyKey,
                    structTypeData = structTypeData
                )
                viewModel.setPropertyConfiguring(
                    propertyKey = structTypeProperty.basicData.propertyKey,
                    isConfiguring = false
                )
            }
        } else {
            // Router entries are cleared only for the trigger genre; other genres leave both
            // router services untouched.
            if (conditionGenre == CONDITION_STYLE_TRIGGER){
                RouterHub.rnRouterService()?.clearRouter("key_create_condition_router")
                RouterHub.sceneRnRouterService()?.clearRouter("key_create_condition_router")
                RouterHub.rnRouterService()?.clearRouter("key_edit_condition_router")
                RouterHub.sceneRnRouterService()?.clearRouter("key_edit_condition_router")
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before anything else touches it, because the toolbar listener and
        // all three collectors use binding.toolbar.
        binding = ActivityConditionDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        conditionGenre = intent.getIntExtra(
            "extra_condition_genre",
            CONDITION_STYLE_TRIGGER
        )

        bizType = intent.getIntExtra("extra_biz_type", 128)
        val deviceId = intent.getStringExtra("extra_device_id")
        // Missing extras fall back to null for the id and -1 for the index, and these values are
        // passed to loadDatapoint unchanged.
        val deviceIndex = intent.getIntExtra("extra_device_index", -1)

        deviceCondition =
            intent.getSerializableExtra("extra_device_condition") as? SceneCondition

        // Registered inside onCreate, since registerForActivityResult must be called before the
        // activity reaches STARTED.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleDataPointResult(result)
            }
        binding.toolbar.setBackListener { onBackButtonClick(it) }
        // The loading dialog stays up until the datapointUiState collector first sees a non-null
        // datapoint and hides it.
        LoadingHelper.showLoading(this)
        // 加载设备信息和数据点
        viewModel.loadDatapoint(
            deviceId = deviceId,
            deviceIndex = deviceIndex,
            conditionGenre = conditionGenre,
            bizType = bizType,
            deviceCondition = deviceCondition
        )
        // 方法列表展示 -> 数据点加工方式选择界面的UI状态和跳转
        LifecycleScopes.of(this).launchWhenStarted {
            viewModel.datapointEvent.collect {
                when (it) {
                    is ConditionDatapointEvent.OpenCalType -> {
                        val datapointUiState = viewModel.datapointUiState.value
                        val datapoint = datapointUiState?.datapoint
                        val datapointKey = it.datapointKey
                        // If the datapoint has not loaded yet, the event is dropped and no screen
                        // opens.
                        if (datapointUiState != null && datapoint != null) {
                            val findUnitDesc = datapoint.otherTypeData?.find {
                                it.datapointKey == datapointKey && it.virtualItem == true
                            }
                            val maxSeconds = datapoint.extraInfo?.maxSeconds ?: 0L
                            // The time window is forwarded only when the virtual item matching the
                            // event key is checked. Example: with a checked item and
                            // extraInfo.timeWindow 300, the value 300 is sent; with an unchecked
                            // or missing item, 0 is sent. A missing maxSeconds becomes 0.
                            val timeWindow = if (findUnitDesc?.checked == true) datapoint.extraInfo?.timeWindow ?: 0L else 0L

                            DeviceCalTypeActivity.start(
                                context = this@DeviceConditionDetailActivity,
                                datapointKey = datapointKey,
                                maxSecond = maxSeconds,
                                timeWindow = timeWindow,
                                resultLauncher = resultLauncher
                            )
                        }
                    }
                }
            }
        }

        // 数据点结构体类型事件-界面跳转&toolbar刷新
        LifecycleScopes.of(this).launchWhenStarted {
            viewModel.structPropertyEvent.collect {
                when (it) {
                    is StructPropertyEvent.ShowPropertyDetail -> {
                        // The snapshot is taken before the fragment switch, even when the key
                        // matches no property, so a later back press has state to restore.
                        structTypeData = viewModel.snapshotStructTypeData(it.propertyKey)
                        val datapointUiState = viewModel.datapointUiState.value
                        val structTypeProperty =
                            datapointUiState?.datapoint?.structTypeData?.properties?.find { property -> property.basicData.propertyKey == it.propertyKey }
                        // An unknown property key leaves the toolbar and fragment unchanged.
                        if (structTypeProperty != null) {
                            binding.toolbar?.apply {
                                setTitle(structTypeProperty.basicData.propertyOption)
                                clearRightActions()

                                // 值类型支持确定配置
                                if (structTypeProperty.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
                                    // For value properties, confirm only marks the property as
                                    // configuring and does not submit the condition. Other
                                    // property types get no right action at all.
                                    addRightAction(
                                        ToolbarBean(
                                            ToolbarActionType.Text,
                                            BusinessR.string.confirm,
                                            TextType.Bold
                                        ) {
                                            viewModel.setPropertyConfiguring(
                                                propertyKey = structTypeProperty.basicData.propertyKey,
                                                isConfiguring = true
                                            )
                                        }
                                    )
                                }
                            }

                            // Uses the same choice as the first-load selection. Temperature units
                            // get DeviceTempTypeFragment with no touch bridge; other value units
                            // get DeviceValueTypeFragment, which also acts as the bridge. The
                            // chosen fragment replaces the list with a back-stack entry, so back
                            // or popBackStack returns to the list.
                            if (structTypeProperty.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
                                //值类型 界面
                                val unit = structTypeProperty.valueData?.unit ?: ""
                                if (UnitUtils.isTemperatureUnit(unit)) {
                                    currentFragment = DeviceTempTypeFragment()
                                    valueTypeBridge = null
                                } else {
                                    val valueTypeFragment = DeviceValueTypeFragment()
                                    currentFragment = valueTypeFragment
                                    valueTypeBridge = valueTypeFragment
                                }
                            } else {
                                // 非值类型 界面
                                currentFragment =
                                    DeviceOtherTypeFragment.newInstance(conditionGenre, bizType)
                                valueTypeBridge = null
                            }
                            // 切换fragment
                            currentFragment?.let { fragment ->
                                supportFragmentManager.beginTransaction().addToBackStack("structPropertySetting")
                                    .replace(R.id.fragment_container, fragment).commit()
                            }
                        }
                    }

                    is StructPropertyEvent.BackToPropertyList -> {
                        // When needPopBack is false, only the toolbar below is refreshed and the
                        // fragment stays.
                        if (it.needPopBack) {
                            L.i(
                                "DeviceConditionDetailActivityPage",
                                "popBackStack, need reset configuring = false."
                            )
                            // The pop is guarded against an empty back stack. resetConfiguring
                            // runs whether or not a pop happened.
                            if (supportFragmentManager.backStackEntryCount > 0) {
                                supportFragmentManager.popBackStack()
                            }
                            viewModel.resetConfiguring(it.propertyKey)
                        }

                        // 更新toolbar：数据点描述及状态
                        binding.toolbar?.let { toolbar ->
                            val datapoint = viewModel.datapointUiState.value?.datapoint
                            datapoint?.let {
                                toolbar.setTitle(it.datapointName)
                                toolbar.clearRightActions()

                                // The confirm action is added only when StructTypeUtils.canConfirm
                                // accepts the struct data; otherwise the toolbar shows only the
                                // datapoint name.
                                it.structTypeData?.takeIf { StructTypeUtils.canConfirm(it) }
                                    ?.also {
                                        toolbar.addRightAction(
                                            ToolbarBean(
                                                ToolbarActionType.Text,
                                                BusinessR.string.confirm,
                                                TextType.Bold
                                            ) {
                                                // Unlike the value-property confirm above, this one
                                                // submits the whole condition with the genre and biz
                                                // type read in onCreate.
                                                viewModel.confirmCondition(
                                                    this@DeviceConditionDetailActivity,
                                                    conditionGenre = conditionGenre,
                                                    bizType = bizType
                                                )
                                            }
                                        )
                                    }
                            }
                        }
                    }
                }
            }
        }

        // 数据点详情设置-UI渲染和fragment切换
        LifecycleScopes.of(this).launchWhenStarted {
            // Runs on every state emission. Emissions with no datapoint are skipped, so the
            // loading dialog stays up.
            viewModel.datapointUiState.collect { datapointUiState->
                val datapoint = datapointUiState?.datapoint
                datapoint?.let {
                    LoadingHelper.hideLoading()
                    L.i("DeviceConditionDetailActivityPage", "datapoint detail on collect: $it")
                    binding.toolbar?.let { toolbar ->
                        if (datapoint.datapointType != DatapointType.DATAPOINT_TYPE_STRUCT) {
                            toolbar.setTitle(datapoint.datapointName)
                            if (it.datapointType == DatapointType.DATAPOINT_TYPE_VALUE) {
                                toolbar.clearRightActions()
                                toolbar.addRightAction(
                                    ToolbarBean(
                                        ToolbarActionType.Text,
                                        BusinessR.string.confirm,
                                        TextType.Bold
                                    ) {
                                        viewModel.confirmCondition(
                                            this@DeviceConditionDetailActivity,
                                            conditionGenre = conditionGenre,
                                            bizType = bizType
                                        )
                                    }
                                )
                            }
                        } else if (currentFragment == null || currentFragment is DeviceStructTypePropertyListFragment) {
                            // Struct toolbars are refreshed only while the property list is shown
                            // or before any fragment exists. This keeps a state update from
                            // overwriting an open property detail's title and confirm action.
                            toolbar.apply {
                                setTitle(datapoint.datapointName)
                                clearRightActions()

                                datapoint.structTypeData?.takeIf { StructTypeUtils.canConfirm(it) }?.also {
                                    addRightAction(
                                        ToolbarBean(
                                            ToolbarActionType.Text,
                                            BusinessR.string.confirm,
                                            TextType.Bold
                                        ) {
                                            viewModel.confirmCondition(
                                                this@DeviceConditionDetailActivity,
                                                conditionGenre = conditionGenre,
                                                bizType = bizType
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // 选择合适的Fragment
                    if (currentFragment == null) {
                        // The fragment is chosen once, on the first non-null datapoint. Later
                        // emissions only refresh the toolbar. Example: a struct datapoint gets the
                        // property list; a value datapoint with a temperature unit gets
                        // DeviceTempTypeFragment; anything else gets DeviceOtherTypeFragment.
                        when {
                            datapoint.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT -> {
                                currentFragment =
                                    DeviceStructTypePropertyListFragment.newInstance(conditionGenre)
                                valueTypeBridge = null
                            }
                            datapoint.datapointType == DatapointType.DATAPOINT_TYPE_VALUE -> {
                                val unit =
                                    datapoint.valueTypeData?.unit ?: ""
                                if (UnitUtils.isTemperatureUnit(unit)) {
                                    currentFragment = DeviceTempTypeFragment()
                                    valueTypeBridge = null
                                } else {
                                    val valueTypeFragment = DeviceValueTypeFragment()
                                    currentFragment = valueTypeFragment
                                    valueTypeBridge = valueTypeFragment
                                }
                            }
                            else -> {
                                currentFragment =
                                    DeviceOtherTypeFragment.newInstance(conditionGenre, bizType)
                                valueTypeBridge = null
                            }
                        }

                        // 切换fragment
                        currentFragment?.let {
                            // The struct property list replaces the container without a back-stack
                            // entry, so it forms the root that detail pages pop back to. Other
                            // fragments are added, also without a back-stack entry.
                            if ( currentFragment is DeviceStructTypePropertyListFragment) {
                                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commit()
                            } else {
                                supportFragmentManager.beginTransaction()
                                    .setReorderingAllowed(true)
                                    .add(R.id.fragment_container, it)
                                    .commit()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * bizType and deviceCondition extras are written only when non-null, so onCreate falls
         * back to 128 and a null condition.
         */
        fun start(
            context: Context,
            deviceId: String?,
            deviceIndex: Int?,
            resultLauncher: ResultCallback<Intent>?,
            isFromRn: Boolean,
            conditionGenre: Int,
            bizType: Int?,
            deviceCondition: SceneCondition?
        ) {
            val intent = Intent(context, DeviceConditionDetailActivity::class.java).apply {
                putExtra("extra_device_id", deviceId)
                putExtra("extra_device_index", deviceIndex)
                putExtra("extra_is_from_rn", isFromRn)
                putExtra("extra_condition_genre", conditionGenre)
                bizType?.let { putExtra("extra_biz_type", it) }
                deviceCondition?.let { putExtra("extra_device_condition", it) }
            }

            // With a launcher, the caller receives this activity's result; without one, the
            // activity is started plainly and no result is delivered.
            if (resultLauncher != null) {
                resultLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
