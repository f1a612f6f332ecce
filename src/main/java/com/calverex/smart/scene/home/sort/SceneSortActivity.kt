/*
 * Shows one type of scene, automation or manual, in a drag-sortable grid; the user can reorder the
 * scenes and save, or, where the whole-house service reports support, select scenes to delete or
 * move to rooms. The view model loads the scenes and the activity renders them by collecting its
 * flows. Each private collector class holds the activity and updates its binding, dialogs or
 * toasts for one flow. Actions that need a login first go through SceneLoginGuard.runWithContext.
 * Results that end the screen post a HomeOnlyCardRefreshEvent on the SDK event bus when
 * whole-house mode is on.
 */
package com.calverex.smart.scene.home.sort

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R
import com.calverex.smart.home.adv.api.event.HomeOnlyCardRefreshEvent
import com.calverex.smart.home.adv.api.interf.DevRoomCheckCallback
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.home.R as HomeR
import com.calverex.smart.scene.home.sort.zigbee.SceneDeleteValidatingDialogFragment
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.SceneLoginGuard
import unnamed.ActivityNormalSceneSortBinding
import unnamed.AnalyticsTracker
import unnamed.ArgumentEncoder
import unnamed.AutomationSceneAdapter
import unnamed.AutomationSceneCardAdapter
import unnamed.ChooseItemAdapter
import unnamed.ComponentStyleResolver
import unnamed.DebugFormatter
import unnamed.GlobalLoadingDialog
import unnamed.ManualManageAdapter
import unnamed.ManualSceneCardAdapter
import unnamed.SceneDimens
import unnamed.SceneSortTouchCallback
import unnamed.SceneNavStyle
import unnamed.ScreenHelper
import unnamed.ServiceLocator
import unnamed.HalfSpacingItemDecoration
import unnamed.SceneUiHelper
import unnamed.ToastType
import unnamed.ToastUtil

/**
 * Hilt entry point, so the SceneSortViewModel obtained through viewModels() can be injected.
 */
@AndroidEntryPoint
class SceneSortActivity : BaseSceneActivity() {
    companion object {
        /**
         * Starts the screen inside SceneLoginGuard.runWithContext, passing the scene type as its
         * int value; the selected scene id is added only when it is non-null.
         */
        fun launch(context: Context, sceneType: SceneType, selectedSceneId: String?) {
            SceneLoginGuard.runWithContext(context) {
                val intent = Intent(context, SceneSortActivity::class.java)
                intent.putExtra("extra_normal_type", sceneType.type)
                selectedSceneId?.run {
                    intent.putExtra("extra_selected_scene_id", this)
                }
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityNormalSceneSortBinding
    private lateinit var sceneType: SceneType
    /**
     * Read from the intent in onCreate, and sent to the view model only in whole-house mode.
     */
    private var selectedSceneId: String? = null
    /**
     * Holds the validating dialog between emissions so repeated show requests reuse one fragment;
     * it is set back to null on dismiss.
     */
    private var deleteValidatingDialog: SceneDeleteValidatingDialogFragment? = null
    private val viewModel by viewModels<SceneSortViewModel>()
    /**
     * Looked up once, when the activity is constructed, and may be null; each check uses
     * `?.isSupportWholeHouse() == true`, so a null service turns every whole-house feature off.
     */
    private val wholeHouseService =
        ServiceLocator.getService(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i(
            "SceneSortActivity",
            "onCreate, hash: ${DebugFormatter.objectHash(this)}, savedInstanceState is null? ${savedInstanceState == null}"
        )
        // The binding must be inflated and set before initView, because the toolbar, the empty tip
        // and the list are all set up through it.
        binding = ActivityNormalSceneSortBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideTitleBarLine()
        // A missing extra reads as 2, and any value that getByValue cannot map falls back to
        // automation, so sceneType is never left unset.
        sceneType = SceneType.getByValue(intent.getIntExtra("extra_normal_type", 2))
            ?: SceneType.SCENE_TYPE_AUTOMATION
        selectedSceneId = intent.getStringExtra("extra_selected_scene_id")
        AnalyticsTracker.trackEvent(
            "thing_oylennzdl57b5rimwrfgdk64z14nzjrt",
            "sceneType",
            ArgumentEncoder.encodeSceneType(sceneType)
        )
        initView()
        // Stays visible until ChooseItemsCollector receives the first item list and hides it.
        GlobalLoadingDialog.showLoading(this)
        viewModel.loadScenesForType(
            sceneType,
            selectedSceneId.takeIf { wholeHouseService?.isSupportWholeHouse() == true })
        // The selection count, check, delete-result and gateway-scene flows only matter when the
        // bottom operate area exists, so they are collected only in whole-house mode.
        if (wholeHouseService?.isSupportWholeHouse() == true) {
            observeFlows()
        }
        // These four collections run in every mode, and each one is paused while the activity is
        // below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.chooseItems.collect(ChooseItemsCollector(this@SceneSortActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.operationResultFlow
                .collect(OperationResultCollector(this@SceneSortActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.deleteSuccessFlow.collect(DeleteSuccessCollector(this@SceneSortActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.toastFlow
                .collect(DeleteDialogCollector(this@SceneSortActivity))
        }
    }

    private fun initView() {
        // The title and empty-state tip depend on the scene type; the right-hand Save action
        // routes to onConfirmClick.
        binding.toolbar.setTitleRes(
            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) HomeR.string.scene_automation_manage else HomeR.string.scene_manual_manage
        ).addRightAction(
            ToolbarBean(
                ToolbarActionType.Text,
                R.string.save,
                TextType.Bold
            ) { onConfirmClick(it) }
        )
        binding.tvSceneEmpty.text =
            getString(if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) BusinessR.string.auto_scene_manage_tip else BusinessR.string.normal_scene_manage_tip)
        // The bottom bar and the left Done action are added only when the service exists and
        // supports whole-house.
        wholeHouseService?.let {
            if (it.isSupportWholeHouse()) {
                initBottomOperate(it)
            }
        }
        val (adapter, spanCount) = createAdapterPair()
        binding.rvSceneList.run {
            this.adapter = adapter
            // The drag callback is attached before the early return, so reordering works with
            // every adapter, including the default one.
            SceneSortTouchCallback(sceneType, viewModel).attachTo(this)

            // The default ChooseItemAdapter skips the padding, animator, grid layout and spacing
            // below; only the whole-house adapters get them.
            if (adapter is ChooseItemAdapter) return@run

            // The horizontal padding comes from the theme dimension "P4", converted to pixels;
            // there is no vertical padding.
            val padding = ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P4"))
            setPadding(padding, 0, padding, 0)
            itemAnimator = DefaultItemAnimator()
            layoutManager = GridLayoutManager(this@SceneSortActivity, spanCount)
            // The item spacing is 20dp on a pad and 10dp otherwise, converted to pixels.
            addItemDecoration(
                HalfSpacingItemDecoration(
                    this@SceneSortActivity,
                    SceneUiHelper.dpToPx(this@SceneSortActivity, if (ScreenHelper.isPad()) 20f else 10f),
                )
            )
        }
    }

    /**
     * Returns the adapter and the grid span count. Whole-house mode replaces the default adapter
     * with a card or list adapter, chosen by the configured component style. The span count is
     * always computed from the device type, the orientation and a per-type key, even when it goes
     * unused.
     */
    private fun createAdapterPair(): Pair<RecyclerView.Adapter<RecyclerView.ViewHolder>, Int> {
        // Default adapter: deletes a single scene after confirmation
        var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> =
            ChooseItemAdapter { scene ->
                SceneLoginGuard.runWithContext(this) {
                    // The scene name is wrapped in double quotes before it is put into the
                    // confirmation text; deletion happens only on confirm.
                    SceneUiHelper.showConfirmDialog(
                        this,
                        getString(BusinessR.string.thing_delete_scene_tips),
                        String.format(
                            getString(BusinessR.string.thing_sure_delete_scene),
                            "\"" + scene.name + "\""
                        ),
                        onConfirm = { viewModel.deleteSceneById(scene.id) })
                }
            }
        return if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
            if (wholeHouseService?.isSupportWholeHouse() == true) {
                // In whole-house mode a tap toggles selection in the view model and does not
                // delete anything directly.
                val listener = object :
                    OnAutomationManageClickListener {
                    override fun onItemClick(sceneId: String) {
                        viewModel.selectScene(
                            sceneId
                        )
                    }
                }
                val config = ComponentStyleResolver.getStyle(this, "sceneAuto")
                // Style number STYLE_6 picks the card layout; any other configured value picks the
                // list adapter.
                adapter = if (config == SceneNavStyle.STYLE_6.no) {
                    AutomationSceneCardAdapter(listener)
                } else {
                    AutomationSceneAdapter(listener)
                }
            }
            adapter to SceneDimens.getSpanCount(
                ScreenHelper.isPad(),
                this,
                !ScreenHelper.isLandscape(this),
                "homepage_scene_auto_card_span_count"
            )
        } else {
            if (wholeHouseService?.isSupportWholeHouse() == true) {
                val listener = object : OnManualManageClickListener {
                    override fun onItemClick(sceneId: String) {
                        viewModel.selectScene(
                            sceneId
                        )
                    }
                }
                val config = ComponentStyleResolver.getStyle(this, "sceneOneClick")
                // Same style rule as for automations, but read from the "sceneOneClick" style key.
                adapter = if (config == SceneNavStyle.STYLE_6.no) {
                    ManualSceneCardAdapter(listener)
                } else {
                    ManualManageAdapter(listener)
                }
            }
            adapter to SceneDimens.getSpanCount(
                ScreenHelper.isPad(),
                this,
                !ScreenHelper.isLandscape(this),
                "homepage_scene_one_click_span_count"
            )
        }
    }

    /**
     * Saves the current order. With an empty list, or before loading has finished, the screen
     * simply closes; otherwise the result comes back through operationResultFlow, and
     * OperationResultCollector closes the screen on success.
     */
    private fun onConfirmClick(view: View?) {
        if (viewModel.sceneList.value.isEmpty() || !viewModel.loaded) {
            finish()
            return
        }
        viewModel.sortScenes(viewModel.sceneList.value)
    }

    /**
     * Makes the bottom bar visible, wires move-room and delete to the service-aware handlers, and
     * adds a left Done text action that also closes the screen.
     */
    private fun initBottomOperate(wholeHouseService: AbsWholeHouseService) {
        binding.csytBottomOperateArea.visibility = View.VISIBLE
        binding.btnMoveRoom.setOnClickListener { onWholeHouseClick(wholeHouseService, it) }
        binding.btnDelete.setOnClickListener { onDeleteClick(it) }
        binding.toolbar.addLeftAction(ToolbarBean(ToolbarActionType.Text, R.string.done) {
            onWholeHouseTextClick(wholeHouseService, it)
        })
    }

    private fun observeFlows() {
        lifecycleScope.launchWhenStarted {
            viewModel.indexFlow.collect(SelectedCountCollector(this@SceneSortActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.checkResultFlow.collect(ResultToastCollector(this@SceneSortActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.deleteResultFlow
                .collect(ResultStateCollector(this@SceneSortActivity))
        }
        // Unlike the other collections, this one uses launch rather than launchWhenStarted, so it
        // is not paused while the activity is stopped.
        lifecycleScope.launch {
            viewModel.sceneListFlow.collect(ZigbeeScenesCollector(this@SceneSortActivity))
        }
    }

    /**
     * Turns the selected-scene count into bottom-bar state. For example, 0 dims the bar to 0.4
     * alpha and disables both buttons, 3 enables them, and 101 shows the max-count toast and also
     * enables them.
     */
    private class SelectedCountCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateSelectionState(value)
        }

        private suspend fun updateSelectionState(count: Int) {
            // The limit of 100 matches the guards in onWholeHouseClick and onDeleteClick.
            if (count > 100) {
                showMaxSelectionToast()
            }

            if (count <= 0) {
                disableInteraction()
            } else {
                enableInteraction()
            }
        }

        private fun showMaxSelectionToast() {
            SceneUiHelper.showToast(
                activity,
                activity.getString(
                    HomeR.string.amscrn_scene_delete_max_count,
                    100
                ),
                ToastType.ALARM
            )
        }

        private fun enableInteraction() {
            // Alpha alone does not block taps, so each button's isClickable is set as well.
            activity.binding.csytBottomOperateArea.alpha = 1.0f
            activity.binding.btnMoveRoom.isClickable = true
            activity.binding.btnDelete.isClickable = true
        }

        private fun disableInteraction() {
            activity.binding.csytBottomOperateArea.alpha = 0.4f
            activity.binding.btnMoveRoom.isClickable = false
            activity.binding.btnDelete.isClickable = false
        }
    }

    /**
     * Shows the exception message on error, and on success a success-type toast with an empty
     * message; Loading is ignored.
     */
    private class ResultToastCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<Result<Boolean>> {
        override suspend fun emit(value: Result<Boolean>) {
            onResult(value)
        }

        private suspend fun onResult(result: Result<Boolean>) {
            when (result) {
                is Result.Error -> ToastUtil.showToast(activity, result.exception.message)
                is Result.Loading -> Unit
                is Result.Success -> SceneUiHelper.showToast(activity, "", ToastType.SUCCESS)
                else -> Unit
            }
        }
    }

    /**
     * Only errors are surfaced here, as the exception message; Loading and Success do nothing.
     */
    private class ResultStateCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<Result<Boolean>> {
        override suspend fun emit(value: Result<Boolean>) {
            onDialogResult(value)
        }

        private suspend fun onDialogResult(result: Result<Boolean>) {
            when (result) {
                is Result.Error -> ToastUtil.showToast(activity, result.exception.message)
                is Result.Loading -> Unit
                is Result.Success -> Unit
                else -> Unit
            }
        }
    }

    /**
     * The Triple means show or hide, action type and scene name. True shows the validating dialog
     * with those arguments; false dismisses it.
     */
    private class DeleteDialogCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<Triple<Boolean, Int, String>> {
        override suspend fun emit(value: Triple<Boolean, Int, String>) {
            onDialogState(value)
        }

        private suspend fun onDialogState(
            state: Triple<Boolean, Int, String>,
        ) {
            if (state.first) {
                // An existing dialog that is not displayed is reused by replacing its arguments
                // with the new action type and scene name, so a second instance is not created.
                if (activity.deleteValidatingDialog == null) {
                    activity.deleteValidatingDialog = SceneDeleteValidatingDialogFragment.newInstance(
                        state.second,
                        state.third
                    )
                } else if (!activity.deleteValidatingDialog!!.isAdded) {
                    activity.deleteValidatingDialog!!.arguments = Bundle().apply {
                        putInt("extra_action_type", state.second)
                        putString("extra_scene_name", state.third)
                    }
                }
                // Shows the dialog only when it is not already added, so a repeated true emission
                // does not add the fragment twice.
                if (activity.deleteValidatingDialog?.isAdded != true) {
                    activity.deleteValidatingDialog?.show(
                        activity.supportFragmentManager,
                        SceneDeleteValidatingDialogFragment::class.java.name
                    )
                }
            } else {
                // Clearing the field makes the next show request build a fresh instance.
                activity.deleteValidatingDialog?.dismiss()
                activity.deleteValidatingDialog = null
            }
        }
    }

    /**
     * Lists the scenes the view model reports as not deleted, in an info dialog together with a
     * message formatted with their count.
     */
    private class ZigbeeScenesCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<List<NormalScene>> {
        override suspend fun emit(value: List<NormalScene>) {
            onScenesLoaded(value)
        }

        private suspend fun onScenesLoaded(scenes: List<NormalScene>) {
            // Builds a numbered list and drops the trailing newline. For example, scenes A and B
            // give "1. A\n2. B"; an empty list gives an empty string.
            val sceneNames = buildString {
                scenes.forEachIndexed { index, scene ->
                    append("${index + 1}. ${scene.name}\n")
                }
            }.let { content ->
                if (content.endsWith("\n")) content.substring(0, content.length - 1)
                else content
            }

            L.i(
                "SceneSortActivity",
                "Not delete zigbee local scene: $sceneNames"
            )
            // Gravity.START aligns the numbered lines to the left; the single button uses the
            // got_it text.
            SceneUiHelper.showInfoDialog(
                activity,
                sceneNames,
                activity.getString(
                    HomeR.string.amscrn_only_current_gateway_deleted,
                    scenes.size
                ),
                BusinessR.string.got_it,
                gravity = Gravity.START,
            )
        }
    }

    private class ChooseItemsCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<List<NormalSceneChooseItem>> {
        override suspend fun emit(value: List<NormalSceneChooseItem>) {
            onItemsLoaded(value)
        }

        /**
         * Hiding the loading dialog here ends the loading shown in onCreate. The empty tip shows
         * only for an empty list.
         */
        private suspend fun onItemsLoaded(items: List<NormalSceneChooseItem>) {
            GlobalLoadingDialog.hideLoading()
            activity.binding.tvSceneEmpty.visibility = if (items.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            (activity.binding.rvSceneList.adapter as? ListAdapter<NormalSceneChooseItem, *>)
                ?.submitList(items)
        }
    }

    /**
     * The flow is nullable, and null falls through to the else branch without any UI change.
     */
    private class OperationResultCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<Result<Boolean>?> {
        override suspend fun emit(value: Result<Boolean>?) {
            onOperationResult(value)
        }

        private suspend fun onOperationResult(result: Result<Boolean>?) {
            when (result) {
                is Result.Error -> {
                    GlobalLoadingDialog.hideProgress()
                    ToastUtil.showToast(activity, result.exception.message)
                    if (activity.wholeHouseService?.isSupportWholeHouse() == true) {
                        ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
                        activity.finish()
                    }
                }

                is Result.Loading -> GlobalLoadingDialog.showProgress(activity)
                is Result.Success -> {
                    GlobalLoadingDialog.hideProgress()
                    // result.data picks the toast type: true shows success, false shows error. The
                    // screen closes in both cases.
                    SceneUiHelper.showToast(
                        activity,
                        "",
                        if (result.data) ToastType.SUCCESS else ToastType.ERROR
                    )

                    if (activity.wholeHouseService?.isSupportWholeHouse() == true) {
                        ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
                    }
                    activity.finish()
                }

                else -> Unit
            }
        }
    }

    /**
     * Confirms a single delete started from the default adapter's confirmation dialog, using the
     * delete-success string.
     */
    private class DeleteSuccessCollector(
        private val activity: SceneSortActivity
    ) : FlowCollector<Result<Boolean>> {
        override suspend fun emit(value: Result<Boolean>) {
            onDeleteResult(value)
        }

        private suspend fun onDeleteResult(
            result: Result<Boolean>?
        ) {
            when (result) {
                is Result.Error ->
                    ToastUtil.showToast(activity, result.exception.message)

                is Result.Loading -> Unit
                is Result.Success ->
                    SceneUiHelper.showToast(
                        activity,
                        activity.getString(BusinessR.string.thing_del_scene_succ),
                        ToastType.SUCCESS
                    )

                else -> Unit
            }
        }
    }

    /**
     * Runs behind the login guard and checks the selection first. No selection shows a
     * type-specific tip; more than 100 shows the max-count toast. Only then is the room chooser
     * opened.
     */
    private fun onWholeHouseClick(
        wholeHouseService: AbsWholeHouseService,
        view: View
    ) {
        SceneLoginGuard.runWithContext(this) {
            if (viewModel.selectedSceneIds.isEmpty()) {
                SceneUiHelper.showTipToast(
                    this,
                    if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                        getString(
                            BusinessR.string.amscrn_not_select_TAP_scene_to_delete
                        )
                    } else {
                        getString(
                            BusinessR.string.amscrn_not_select_scene_to_delete
                        )
                    }
                )
                return@runWithContext
            }
            if (viewModel.selectedSceneIds.size > 100) {
                SceneUiHelper.showToast(
                    this@SceneSortActivity,
                    getString(HomeR.string.amscrn_scene_delete_max_count, 100),
                    ToastType.ALARM
                )
                return@runWithContext
            }
            wholeHouseService.showChooseRoomDialog(
                this@SceneSortActivity,
                null,
                object : DevRoomCheckCallback {
                    override fun onCompleteSelected(roomId: List<Long>) {
                        "onCompleteSelected, roomId: $roomId"
                        // An empty room choice is ignored. Otherwise the Long ids are passed as
                        // strings, so for example [12, 34] becomes ["12", "34"].
                        if (roomId.isNotEmpty()) {
                            viewModel.modifyScenesRooms(roomId.map { it.toString() })
                        }
                    }
                })
        }
    }

    /**
     * Applies the same two selection guards as onWholeHouseClick, then asks for confirmation with
     * a type-specific message that includes the selected count.
     */
    private fun onDeleteClick(view: View) {
        SceneLoginGuard.runWithContext(this) {
            if (viewModel.selectedSceneIds.isEmpty()) {
                SceneUiHelper.showTipToast(
                    this,
                    if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                        getString(
                            BusinessR.string.amscrn_not_select_TAP_scene_to_delete
                        )
                    } else {
                        getString(
                            BusinessR.string.amscrn_not_select_scene_to_delete
                        )
                    }
                )
                return@runWithContext
            }
            if (viewModel.selectedSceneIds.size > 100) {
                SceneUiHelper.showToast(
                    this@SceneSortActivity,
                    getString(HomeR.string.amscrn_scene_delete_max_count, 100),
                    ToastType.ALARM
                )
                return@runWithContext
            }
            // This holds the formatted message text, not a resource id; the count fills the
            // string's placeholder.
            val textResId = if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                getString(
                    HomeR.string.scene_auto_delete_card_text,
                    viewModel.selectedSceneIds.size
                )
            } else getString(
                HomeR.string.scene_delete_card_text,
                viewModel.selectedSceneIds.size
            )

            SceneUiHelper.showConfirmDialog(this,
                textResId,
                onConfirm = {
                    viewModel.deleteSelectedScenes()
                }
            )
        }
    }

    /**
     * The home cards are refreshed only when loading has finished; the screen closes in every
     * case.
     */
    private fun onWholeHouseTextClick(
        wholeHouseService: AbsWholeHouseService,
        view: View?
    ) {
        if (wholeHouseService.isSupportWholeHouse() && viewModel.loaded) {
            ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
        }
        finish()
    }

    override fun onBackPressed() {
        // The super call runs first and the event is posted afterwards, only when whole-house mode
        // is on and loading has finished.
        super.onBackPressed()
        if (wholeHouseService?.isSupportWholeHouse() == true && viewModel.loaded) {
            ThingSdk.getEventBus().post(HomeOnlyCardRefreshEvent())
        }
    }

    /**
     * Sets the status bar colour from the theme's colorResLowerC colour.
     */
    override fun initSystemBarColor() {
        SceneUiHelper.setStatusBarColor(this, ContextCompat.getColor(this, ThemeR.color.colorResLowerC))
    }
}
