/*
 * Hosts the screen for editing either a light scene's action list or its condition list, chosen by
 * the "other_type" argument, with the other half of the layout hidden. Both lists live in view
 * models taken from the activity's store. The fragment collects their flows into adapters and
 * writes edits back through the view models. Adding an item opens a dialog fragment, while editing
 * one launches another screen through activityResultLauncher, and handleActivityResult parses the
 * returned JSON into the list. onViewCreated fixes the setup order: listeners and the condition
 * adapter first, then view models and collectors, then the action adapter, and last the RN
 * listener that can add or replace actions.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.light.scene.plug.LightScenePlugRNService
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.adapter.OnLightSceneDetailClickListener
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneActionModel
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.scene.business.service.SceneConditionService
import com.calverex.smart.scene.business.service.SceneDeviceService
import com.calverex.smart.scene.edit.plug.api.rn.AbsPlugSceneRNService
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import com.calverex.stencil.base.fragment.BaseFragment
import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ActionSheetDialog as ActionSheetBuilder
import unnamed.ConditionViewModel
import unnamed.ConditionViewModelProvider
import unnamed.createLightSceneActionModel
import kotlinx.coroutines.launch
import unnamed.ActionDetailBinding
import unnamed.ConditionDetailBinding
import unnamed.LightSceneActionAdapter
import unnamed.LightSceneConditionAdapter
import unnamed.LightSceneConditionOrActionBinding
import unnamed.LifecycleScopes
import unnamed.RouterHub
import unnamed.ServiceLocator
import unnamed.SwipeMenuItemBuilder
import unnamed.SceneUiHelper

class LightSceneConditionOrActionFragment : BaseFragment() {

    // 条件列表及ui
    private lateinit var conditionAdapter: LightSceneConditionAdapter
    /**
     * Created only when otherType is not 0 (see initViewModelsAndObservers), so code that touches
     * it must run only in condition mode.
     */
    private lateinit var conditionViewModel: ConditionViewModel

    // 动作列表及ui
    private lateinit var actionAdapter: LightSceneActionAdapter
    /**
     * Created in both modes, because initData builds the action adapter from it whatever otherType
     * is.
     */
    private lateinit var actionViewModel: LightSceneActionModel

    // 条件与动作的界面切换
    private var otherType = 0

    /**
     * Looked up in onViewCreated and may stay null if the locator returns null, so every use goes
     * through a safe call.
     */
    private var rnService: LightScenePlugRNService? = null

    private lateinit var binding: LightSceneConditionOrActionBinding

    /**
     * Both detail bindings are bound from the included layouts of binding in onCreateView, so they
     * exist before onViewCreated touches them; only one of them is visible at a time.
     */
    private lateinit var actionDetailBinding: ActionDetailBinding
    private lateinit var conditionDetailBinding: ConditionDetailBinding

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the same launcher is handed to every edit screen, so all
     * their results arrive in handleActivityResult.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        handleActivityResult(result)

    }
    /**
     * Kept as a single instance so that onDestroy unregisters the same object that onViewCreated
     * registered.
     */
    private val rnActionSaveListener =
        LightScenePlugRNService.RNActionSaveListener { actionPosition, sceneAction ->
            onRnActionSaved(actionPosition, sceneAction)
        }

    /**
     * Read from the "sceneType" argument. Bundle.getInt returns 0 for a missing key, so the
     * default 3 applies only when there are no arguments at all. It selects the style code passed
     * to the action editors: 6 gives 130, 7 gives 132, and anything else gives 129.
     */
    private var sceneType = 3

    /**
     * A null action is ignored. A negative position such as -1 goes to addSceneAction, and any
     * other position is passed to replaceSceneActionAt.
     */
    private fun onRnActionSaved(actionPosition: Int, sceneAction: SceneAction?) {
        if (sceneAction == null) return
        if (actionPosition < 0) {
            actionViewModel.addSceneAction(sceneAction)
            return
        }

        actionViewModel.replaceSceneActionAt(sceneAction, actionPosition)
    }

    private fun showActionDialog(){
        // Uses the same sceneType-to-style mapping as the action item click; the room id is null
        // only when the fragment has no arguments, and 0 when the key is missing.
        val fragment = LightActionDialogFragment.newInstance(
            OperateSceneSchemeEnum.SCHEMA_NORMAL,
            // style code picked by scene type
            when (sceneType) {
                6 -> {
                    130
                }

                7 -> {
                    132
                }

                else -> {
                    129
                }
            },
            arguments?.getLong("roomId")
        )
        fragment.show(childFragmentManager, LightActionDialogFragment::class.java.name)
    }

    private fun showConditionDialog(){
        // Unlike the action dialog, this one receives sceneType itself rather than a mapped style
        // code.
        val fragment = LightConditionDialogFragment.newInstance(
            OperateSceneSchemeEnum.SCHEMA_NORMAL,
            arguments?.getLong("roomId"),
            sceneType
        )
        fragment.show(childFragmentManager, LightConditionDialogFragment::class.java.name)
    }

    /**
     * Does nothing unless the result is RESULT_OK. Each of the four payload strings is handled on
     * its own, so one result could update both lists. Positions come from getInt, which yields 0
     * when the key is absent and null only when the intent or its extras are missing.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val timerActionData = result.data?.extras?.getString("extra_delay_action_data_result")
            val deviceActionsData = result.data?.extras?.getString("extra_device_actions_data_result")
            val actionPosition = result.data?.extras?.getInt("extra_action_index_result")
            val timerConditionData = result.data?.extras?.getString("extra_timer_condition_data_result")
            val deviceConditionData = result.data?.extras?.getString("extra_device_condition_data_result")
            val conditionPosition = result.data?.extras?.getInt("extra_condition_index_result")

            timerActionData?.let {
                val sceneAction: SceneAction = JSON.parseObject(it, SceneAction::class.java)
                actionViewModel.replaceSceneActionAt(sceneAction, actionPosition)
            }

            deviceActionsData?.let {
                // Every parsed action is passed with the same actionPosition, in list order; for a
                // result [a, b], the call for b comes last at that position.
                val actionList: List<SceneAction> = JSON.parseArray(it, SceneAction::class.java)
                actionList.forEach { action ->
                    actionViewModel.replaceSceneActionAt(action, actionPosition)
                }
            }

            // Timer and device condition results take the same path into replaceConditionAt with
            // conditionPosition; both need conditionViewModel, which exists only in condition
            // mode.
            timerConditionData?.let {
                val condition: SceneCondition? = JSON.parseObject(it, SceneCondition::class.java)
                conditionViewModel.replaceConditionAt(condition, conditionPosition)
            }

            deviceConditionData?.let {
                val condition: SceneCondition? = JSON.parseObject(it, SceneCondition::class.java)
                conditionViewModel.replaceConditionAt(condition, conditionPosition)
            }
        }
    }

    /**
     * 长按untouchable view 事件，让recycler view 处理它
     */
    class GestureLongPressListener(private val fragment: LightSceneConditionOrActionFragment) : GestureDetector.SimpleOnGestureListener() {
        /**
         * performLongClick(float, float) exists only from API 24, so on older devices a long press
         * on the touch target does nothing. On newer ones the press is replayed on the action list
         * at the same coordinates.
         */
        override fun onLongPress(e: MotionEvent) {
            if (Build.VERSION.SDK_INT >= 24) {
                fragment.actionDetailBinding.actionRecycler.performLongClick(e.x, e.y)
            }
        }
    }

    private fun bindActionDetailListeners() {
        actionDetailBinding.addActionButton.setOnClickListener { onAddActionClick(it) }
        actionDetailBinding.addActionFooter.setOnClickListener { onAddActionFooterClick(it) }
        // In action mode the bottom button validates and commits; bindConditionDetailListeners
        // gives the same button a plain back action instead.
        binding.bottomButton.setOnClickListener { onActionConfirmClick(it) }
        // The touch target only feeds its events to the gesture detector and returns whatever the
        // detector reports.
        binding.touchTarget.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector = GestureDetector(
                requireContext(),
                GestureLongPressListener(this@LightSceneConditionOrActionFragment)
            )

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })
    }

    /**
     * Runs in both modes, after initViewModelsAndObservers has created actionViewModel. It seeds
     * the new adapter with the list's current value, since values the collector received earlier
     * were dropped.
     */
    private fun initData() {
        actionAdapter = LightSceneActionAdapter(object : OnLightSceneDetailClickListener {
            override fun onItemClick(index: Int) {
                // Position -1 and positions past the end of the current list are ignored; for
                // example, index 3 on a three-item list returns here.
                if (index == -1) return
                val actionList = actionViewModel.getSceneActions().value as List<SceneAction>
                if (actionList.size <= index) return
                val action = actionList[index]
                // style code picked by scene type
                val conditionStyle = when (sceneType) {
                    6 -> {
                        130
                    }

                    7 -> {
                        132
                    }

                    else -> {
                        129
                    }
                }

                // Only the listed executor values open an editor; any other value makes the click
                // a no-op.
                when (action.actionExecutor) {
                    "delay" -> {
                        // Delay actions always pass 129 whatever sceneType is, and they do not
                        // call loadEditScene first.
                        RouterHub.getActionService()?.N1(
                            requireActivity(),
                            index, activityResultLauncher, action, false, 129
                        )
                    }

                    "irIssueVii" -> {
                        // Opens the common device editor without calling loadEditScene, unlike the
                        // dp and group branches below.
                        RouterHub.getDeviceService()?.launchDeviceActionEdit(
                            requireActivity(),
                            action.entityId,
                            DeviceType.COMMON_DEVICE, index, action, activityResultLauncher, false, conditionStyle
                        )
                    }

                    "dpIssue",
                    "dpStep",
                    "toggle" -> {
                        // loadEditScene runs with the clicked index before the editor is launched.
                        actionViewModel.loadEditScene(false, index)
                        RouterHub.getDeviceService()?.launchDeviceActionEdit(
                            requireActivity(),
                            action.entityId,
                            DeviceType.COMMON_DEVICE, index, action, activityResultLauncher, false, conditionStyle
                        )
                    }

                    "deviceGroupDpIssue" -> {
                        // Follows the same steps as the dp branch but edits a group device.
                        actionViewModel.loadEditScene(false, index)
                        RouterHub.getDeviceService()?.launchDeviceActionEdit(
                            requireActivity(),
                            action.entityId,
                            DeviceType.GROUP_DEVICE, index, action, activityResultLauncher, false, conditionStyle
                        )
                    }

                }
            }

            // Long clicks on actions do nothing here; reordering comes from the long-press drag
            // enabled in setupActionList.
            override fun onItemLongClick(index: Int) {
            }
        })
        actionAdapter.submitList(actionViewModel.getSceneActions().value as List<SceneAction>)
        setupActionList()
    }

    private fun initView() {
        // otherType 0 shows the action layout and wires only its listeners; any other value shows
        // conditions. In that case the condition adapter is created here, before its collector
        // starts.
        if (otherType == 0) {
            actionDetailBinding.root.visibility = View.VISIBLE
            conditionDetailBinding.root.visibility = View.GONE
            bindActionDetailListeners()
        } else {
            actionDetailBinding.root.visibility = View.GONE
            conditionDetailBinding.root.visibility = View.VISIBLE
            bindConditionDetailListeners()
        }
    }

    /**
     * The checks run in order, so a list holding one delay gets the "only" message rather than the
     * "last one" message. For example, [delay] fails the first check, [dp, delay] fails the
     * second, [delay, delay, dp] fails the third, and [delay, dp] passes. An empty list passes
     * every check and is committed.
     */
    private fun onActionConfirmClick(view: View) {
        val actions = actionViewModel.getSceneActions().value as List<SceneAction>
        if (actions.size == 1 && actions.first().actionExecutor == "delay") {
            SceneUiHelper.showToast(requireActivity(), getString(BusinessR.string.scene_action_delay_only))
            return
        }
        val lastAction = actions.lastOrNull()
        if (lastAction?.actionExecutor == "delay") {
            SceneUiHelper.showToast(requireActivity(), getString(BusinessR.string.scene_action_delay_lastone))
            return
        }
        if (hasConsecutiveActionType(actions, "delay")) {
            SceneUiHelper.showToast(requireActivity(), getString(BusinessR.string.scene_action_delay_neighbour))
            return
        }
        actionViewModel.commitActions()
        activity?.onBackPressed()
    }

    private fun onAddActionClick(view: View) {
        showActionDialog()
    }

    private fun onAddActionFooterClick(view: View) {
        showActionDialog()
    }

    /**
     * Wires the condition layout and builds its adapter. initView calls this only in condition
     * mode, and before the collectors that feed this adapter are launched.
     */
    private fun bindConditionDetailListeners() {
        conditionDetailBinding.addConditionButton.setOnClickListener { view ->
            onAddConditionClick(view)
        }
        conditionDetailBinding.addConditionFooter.setOnClickListener { view ->
            onAddConditionFooterClick(view)
        }
        conditionDetailBinding.conditionMatchText.setOnClickListener { view ->
            onConditionMatchClick(
                view
            )
        }

        conditionAdapter = LightSceneConditionAdapter(object : OnLightSceneDetailClickListener {
            // A plain tap on a condition does nothing; editing starts on long press.
            override fun onItemClick(index: Int) {
            }

            override fun onItemLongClick(index: Int) {
                // Uses the same guards as the action click: -1 and out-of-range indices are
                // ignored.
                if (index == -1) return
                val conditions = conditionViewModel.getConditionListFlow().value as List<SceneCondition>
                if (conditions.size <= index) return
                // style code picked by scene type
                val conditionStyle = when (sceneType) {
                    6 -> {
                        130
                    }

                    7 -> {
                        132
                    }

                    else -> {
                        129
                    }
                }

                val condition = conditions[index]
                // entity type 6 is edited through the condition service, the rest through the device service
                if (condition.entityType == 6) {
                    (ServiceLocator.getService(SceneConditionService::class.java.name) as SceneConditionService).openConditionPage(
                        requireActivity(),
                        index,
                        condition,
                        false,
                        conditionStyle,
                        activityResultLauncher
                    )
                } else {
                    (ServiceLocator.getService(SceneDeviceService::class.java.name) as SceneDeviceService).launchDeviceConditionEdit(
                        requireActivity(), null,
                        index,
                        activityResultLauncher,
                        false,
                        CONDITION_STYLE_TRIGGER,
                        conditionStyle,
                        condition
                    )
                }
            }
        })
        // Swipe item clicks go to onConditionSwipeItemClick, which deletes on direction -1.
        conditionDetailBinding.conditionRecycler.setSwipeMenuItemClickListener {
            onConditionSwipeItemClick(
                it
            )
        }
        conditionDetailBinding.conditionRecycler.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            createConditionSwipeMenu(conditionDetailBinding.conditionRecycler, leftMenu, rightMenu, viewType)
        }

        // With no item animator, submitted lists and removals are redrawn without default
        // animations.
        conditionDetailBinding.conditionRecycler.setItemAnimator(null)
        conditionDetailBinding.conditionRecycler.setAdapter(conditionAdapter)
        binding.bottomButton.setOnClickListener { onBackClick(it) }
    }

    private fun onAddConditionClick(view: View) {
        showConditionDialog()
    }

    private fun onAddConditionFooterClick(view: View) {
        showConditionDialog()
    }

    class ActionSheetOptionSelectListener(private val fragment: LightSceneConditionOrActionFragment) :
        IThingCommonActionSheet.OnSelectListener {
        override fun onSelect(
            actionSheet: IThingCommonActionSheet,
            index: Int,
            option: CharSequence
        ) {
            // Index 0 is the first sheet item (match all) and maps to AND; any other index maps to
            // OR.
            val matchInfo = if (index == 0) ConditionMatch.MATCH_TYPE_AND else ConditionMatch.MATCH_TYPE_OR
            // While hasAndMultiCondition is true, picking AND leaves the match unchanged; OR always
            // goes through.
            if (matchInfo == ConditionMatch.MATCH_TYPE_AND && fragment.conditionViewModel.hasAndMultiCondition()) {
                SceneUiHelper.showToast(
                    fragment.requireActivity(),
                    fragment.getString(BusinessR.string.scene_not_support_and_multi_condition)
                )
                return
            }
            fragment.conditionViewModel.setMatchType(matchInfo)
        }
    }

    private fun onConditionMatchClick(view: View) {
        // The order of the items must stay in step with the index mapping in
        // ActionSheetOptionSelectListener.
        ActionSheetBuilder.Builder(requireContext())
            .setCancelable(false)
            .setItems(
                listOf(
                    getString(BusinessR.string.condition_match_all),
                    getString(BusinessR.string.condition_match_any)
                ),
                ActionSheetOptionSelectListener(this)
            )
            .show()
    }

    /**
     * Only direction -1 removes a condition; for other directions the call only closes the menu.
     */
    private fun onConditionSwipeItemClick(swipeMenuBridge: SwipeMenuBridge) {
        swipeMenuBridge.closeMenu()
        val direction = swipeMenuBridge.getDirection()
        val adapterPosition = swipeMenuBridge.getPosition()
        if (direction == -1) {
            conditionViewModel.removeCondition(adapterPosition)
        }
    }

    /**
     * Adds a single delete item to the right menu for every row; its height comes from dimenResA,
     * while the action menu uses sceneDimenResource.
     */
    private fun createConditionSwipeMenu(
        recyclerView: SwipeMenuRecyclerView,
        leftMenu: SwipeMenu?,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        val itemHeight = recyclerView.resources.getDimensionPixelSize(BusinessR.dimen.dimenResA)
        rightMenu.addMenuItem(
            SwipeMenuItemBuilder(requireContext())
                .setBackgroundColor(R.color.sceneColorA)
                .setText(com.calverex.smart.base.R.string.delete_item)
                .setTextColor(Color.WHITE)
                .setHeight(itemHeight)
                .setWidth(-1)
        )
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Maps AND to the match-all text and every other match type to the match-any text.
     */
    class MatchCollector(private val fragment: LightSceneConditionOrActionFragment) :
        FlowCollector<ConditionMatch> {
        override suspend fun emit(value: ConditionMatch) {
            fragment.conditionDetailBinding.conditionMatchText.text = fragment.getString(
                if (value == ConditionMatch.MATCH_TYPE_AND) BusinessR.string.condition_match_all else BusinessR.string.condition_match_any
            )
        }
    }

    /**
     * Relies on conditionAdapter already existing, which holds because initView runs before this
     * collector is launched.
     */
    class ConditionListCollector(private val fragment: LightSceneConditionOrActionFragment) :
        FlowCollector<List<SceneCondition>> {
        override suspend fun emit(value: List<SceneCondition>) {
            fragment.conditionAdapter.submitList(value)
        }
    }

    /**
     * Enables long-press drag for reordering and sets a delete swipe menu. actionAdapter is
     * attached last, after initData has seeded it.
     */
    private fun setupActionList() {
        actionDetailBinding.actionRecycler.setLongPressDragEnabled(true)
        actionDetailBinding.actionRecycler.setSwipeMenuItemClickListener { swipeMenuBridge -> onActionSwipeItemClick(swipeMenuBridge) }
        actionDetailBinding.actionRecycler.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            createActionSwipeMenu(actionDetailBinding.actionRecycler, leftMenu, rightMenu, viewType)
        }
        actionDetailBinding.actionRecycler.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder,
                targetHolder: RecyclerView.ViewHolder
            ): Boolean {
                // bindingAdapterPosition is -1 when a holder is no longer bound, and the list is
                // swapped only when both positions are valid. For example, dragging row 1 onto row
                // 0 of [a, b] gives [b, a].
                val fromPosition: Int = srcHolder.bindingAdapterPosition
                val toPosition: Int = targetHolder.bindingAdapterPosition
                val actions = actionViewModel.getSceneActions().value as List<SceneAction>
                if (fromPosition > -1 && toPosition > -1) {
                    Collections.swap(actions, fromPosition, toPosition)
                }
                actionAdapter.notifyItemMoved(fromPosition, toPosition)
                // Hands the reordered list back, so the view model holds the new order and not
                // only the adapter.
                actionViewModel.setSceneActions(actions)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }
        })
        actionDetailBinding.actionRecycler.setItemAnimator(null)
        actionDetailBinding.actionRecycler.setAdapter(actionAdapter)
    }

    class ActionListCollector(private val fragment: LightSceneConditionOrActionFragment) :
        FlowCollector<List<SceneAction>> {
        override suspend fun emit(value: List<SceneAction>) {
            // The first value comes while onViewCreated runs, before initData builds the adapter
            // (which shows that list itself).
            if (fragment::actionAdapter.isInitialized) fragment.actionAdapter.submitList(value)
        }
    }

    /**
     * Position -1 is ignored, and only direction -1 removes the action at the swiped position.
     */
    private fun onActionSwipeItemClick(swipeMenuBridge: SwipeMenuBridge) {
        swipeMenuBridge.closeMenu()
        val direction = swipeMenuBridge.getDirection()
        val position = swipeMenuBridge.getPosition()
        if (position == -1) return
        if (direction == -1) {
            actionViewModel.removeSceneAction(position)
        }
    }

    /**
     * Builds the same delete item as the condition menu, but takes its height from
     * sceneDimenResource in this module's resources.
     */
    private fun createActionSwipeMenu(
        recyclerView: SwipeMenuRecyclerView,
        leftMenu: SwipeMenu?,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        val itemHeight = recyclerView.getResources()
            .getDimensionPixelSize(R.dimen.sceneDimenResource)
        rightMenu.addMenuItem(
            SwipeMenuItemBuilder(requireContext())
                .setBackgroundColor(R.color.sceneColorA)
                .setText(com.calverex.smart.base.R.string.delete_item)
                .setTextColor(Color.WHITE)
                .setHeight(itemHeight)
                .setWidth(-1)
        )
    }

    /**
     * Compares each action with the one before it and stops at the first matching pair; for
     * example, [dp, delay, delay] returns true at index 2. Lists of zero or one action return
     * false.
     */
    private fun hasConsecutiveActionType(actions: List<SceneAction>, type: String): Boolean {
        for ((index, action) in actions.withIndex()) {
            if (index >= 1 && action.actionExecutor == type && actions[index - 1].actionExecutor == type) {
                return true
            }
        }
        return false
    }

    /**
     * Both view models are built from the activity's store, so they are shared with the activity
     * rather than tied to this fragment. Action mode collects only the action list. Condition mode
     * also creates conditionViewModel and collects its match type and its list in two separate
     * coroutines.
     */
    private fun initViewModelsAndObservers() {
        actionViewModel = createLightSceneActionModel(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        if (otherType == 0) {
            LifecycleScopes.scopeFor(viewLifecycleOwner).launch {
                actionViewModel.getSceneActions().collect(ActionListCollector(this@LightSceneConditionOrActionFragment))
            }
        } else {
            conditionViewModel = ConditionViewModelProvider.create(
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                requireActivity().defaultViewModelCreationExtras
            )
            LifecycleScopes.scopeFor(viewLifecycleOwner).launch {
                conditionViewModel.getMatchTypeFlow().collect(MatchCollector(this@LightSceneConditionOrActionFragment))
            }
            LifecycleScopes.scopeFor(viewLifecycleOwner).launch {
                conditionViewModel.getConditionListFlow().collect(ConditionListCollector(this@LightSceneConditionOrActionFragment))
            }
        }
    }

    override fun getLogTag(): String = "LightSceneConditionOrActionFragment"

    /**
     * Reads otherType to choose the title; onCreateView has already set it by the time
     * onViewCreated calls this.
     */
    override fun initToolbar(contentView: View?) {
        super.initToolbar(contentView)
        initBackNavigation()
        if (otherType == 0) {
            setToolbarTitle(getString(R.string.action_detail_title))
        } else {
            setToolbarTitle(getString(R.string.condition_detail_title))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LightSceneConditionOrActionBinding.inflate(inflater, container, false)
        // As with sceneType, getInt yields 0 for a missing key, so a missing argument means action
        // mode.
        otherType = arguments?.getInt("other_type") ?: 0

        sceneType =
            arguments?.getInt("sceneType")
                ?: 3

        // The detail bindings are bound onto the included layouts here so that initView can toggle
        // them before any data arrives.
        actionDetailBinding = ActionDetailBinding.bind(binding.fcvDetailAction.root)
        conditionDetailBinding = ConditionDetailBinding.bind(binding.fcvDetailCondition.root)
        return binding.root
    }

    /**
     * The RN listener is removed only when the fragment itself is destroyed, so it stays
     * registered while the view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        rnService?.unregisterActionSaveListener(rnActionSaveListener)
    }

    /**
     * The order matters. initView creates conditionAdapter before its collector is launched, and
     * initViewModelsAndObservers creates actionViewModel before initData reads it. The RN listener
     * is registered last, once actionViewModel exists for onRnActionSaved.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        initView()
        initViewModelsAndObservers()
        initData()
        // The service is looked up by the AbsPlugSceneRNService name and cast to
        // LightScenePlugRNService; a null result leaves RN saves without a listener.
        rnService = ServiceLocator.getService(AbsPlugSceneRNService::class.java.name) as LightScenePlugRNService?
        rnService?.registerActionSaveListener(rnActionSaveListener)
    }

    companion object {
    }
}
