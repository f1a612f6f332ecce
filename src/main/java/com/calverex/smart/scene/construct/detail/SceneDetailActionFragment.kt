/*
 * Shows the actions of the scene being edited and lets the user reorder, run, inspect and add
 * them. The fragment reads its scheme from its arguments, builds a view model from the host
 * activity's store, and wires a swipe-menu list whose adapter reports clicks back here. Two
 * collectors drive the screen: sceneState shows the top tips and sets tipsShown, which sends the
 * add buttons to a dialog instead of the action editor; diffActions switches between the empty,
 * update-tips and list states and sends analytics. Reordering goes from the adapter back to the
 * view model through sortActions.
 */
package com.calverex.smart.scene.construct.detail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsTracker
import unnamed.ArgumentEncoder
import unnamed.ConditionDialogs
import unnamed.ConditionTextFormatter
import unnamed.DebugFormatter
import unnamed.DeviceRepository
import kotlinx.coroutines.launch
import unnamed.DiffSceneActionMapper
import unnamed.ActionDescriber
import unnamed.FragmentSceneDetailActionBinding
import unnamed.LifecycleScopes
import unnamed.SceneActionAdapter
import unnamed.SceneActionChecker
import unnamed.ServiceLocator
import unnamed.SwipeMenuItemBuilder
import unnamed.SceneUiHelper as SceneToastHelper
import unnamed.SceneDetailViewModelFactory

/**
 * Hosts the action list of the scene detail screen; instances should come from newInstance so the
 * scheme argument is present.
 */
@AndroidEntryPoint
class SceneDetailActionFragment : Hilt_SceneDetailActionFragment() {

    companion object {
        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): SceneDetailActionFragment {
            val fragment = SceneDetailActionFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_OPERATE_SCHEMA, operateSceneSchemeEnum)
            fragment.setArguments(args)
            return fragment
        }
    }

    private lateinit var binding: FragmentSceneDetailActionBinding
    private lateinit var viewModel: NormalSceneDetailViewModel

    private lateinit var actionAdapter: SceneActionAdapter

    private lateinit var operateSceneScheme: OperateSceneSchemeEnum
    /**
     * Set to true by the sceneState collector and never set back to false in this class, so once
     * the tips have appeared, every add click opens the dialog rather than the editor.
     */
    private var tipsShown = false


    /**
     * Must run after actionAdapter is assigned, because the adapter is attached to the list at the
     * end of this block.
     */
    private fun setupRecyclerView() {
        binding.rvSceneDetailAction.apply {
            isLongPressDragEnabled = true
            setSwipeMenuItemClickListener { menuBridge -> onSwipeMenuItemClick(menuBridge) }
            setSwipeMenuCreator { _, rightMenu, _ ->
                createSwipeMenu(this, rightMenu)
            }
            setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder,
                    targetHolder: RecyclerView.ViewHolder
                ): Boolean {
                    // bindingAdapterPosition is the item's index in actionAdapter, so both indices
                    // refer to the adapter's current list.
                    val srcIndex = srcHolder.bindingAdapterPosition
                    val targetIndex = targetHolder.bindingAdapterPosition
                    StringBuilder().append("onItemMove, src: ").append(srcIndex).append(", target: ")
                        .append(targetIndex)
                    // The adapter reorders its own list first, then hands the new order to the
                    // callback, where it is mapped and saved in the view model. A drag from index
                    // 0 to 2 of three actions therefore reaches sortActions with the first action
                    // last.
                    actionAdapter.moveItem(srcIndex, targetIndex) { newList ->
                        viewModel.sortActions(DiffSceneActionMapper.convert(newList))
                    }
                    // Returning true accepts the move so the drag keeps going.
                    return true
                }

                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) = Unit
            })
            // Item animations are turned off for this list.
            itemAnimator = null
            adapter = actionAdapter
        }
    }

    /**
     * The menu is closed before any checks, so it also closes when the click is then ignored.
     */
    private fun onSwipeMenuItemClick(menuBridge: SwipeMenuBridge) {
        menuBridge.closeMenu()
        val menuPosition = menuBridge.direction
        val adapterPosition = menuBridge.adapterPosition
        // An adapter position of -1 carries no item, so nothing runs.
        if (adapterPosition == -1) return

        // Only a direction of -1 runs the action. The action is read by position from the view
        // model's scene, not from the adapter.
        if (menuPosition == -1) {
            val scene = viewModel.sceneState.value
            scene?.actions?.get(adapterPosition)?.let {
                // When the action has no entity id, the lookup uses an empty string, and a null
                // device skips the offline check.
                val currentDeviceBean = DeviceRepository.findDeviceById(it.getEntityId() ?: "")

                // Actions of offline Zigbee sub-devices cannot be handled here
                if (currentDeviceBean != null && currentDeviceBean.isZigBeeSubDev &&
                    !currentDeviceBean.isOnline && SceneActionChecker.isRestricted(it)
                ) {
                    SceneToastHelper.showToast(requireContext(), getString(R.string.scene_zigbee_offline))
                    return
                }
                // Runs the action at the same index that was used to read it above.
                viewModel.executeActionAt(adapterPosition)
            }
        }
    }

    /**
     * Adds one item to the right menu, sized to the dimension resource in width and filling the
     * row in height. onSwipeMenuItemClick handles its clicks.
     */
    private fun createSwipeMenu(
        recyclerView: SwipeMenuRecyclerView,
        rightMenu: SwipeMenu
    ) {
        val width = recyclerView.resources.getDimensionPixelSize(R.dimen.swipe_menu_item_width)
        val deleteItem = SwipeMenuItemBuilder(requireContext())
            .setBackground(R.color.swipe_menu_item_background)
            .setText(R.string.swipe_menu_item_text)
            .setTextColor(Color.WHITE)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(deleteItem)
    }

    private fun onAddActionClick(v: View?) {
        openActionEditor()
    }

    private fun onEmptyActionClick(v: View?) {
        openActionEditor()
    }

    /**
     * Both the add button and the empty-state text lead here, so they behave the same way.
     */
    private fun openActionEditor() {
        // With tips shown, the editor is not opened; a dialog keyed "dpIssue" receives the scheme
        // and the local scene device id.
        if (tipsShown) {
            ConditionDialogs.showDialog(
                "dpIssue",
                requireActivity(),
                operateSceneScheme = operateSceneScheme,
                devId = viewModel.localSceneParam()?.devId
            )
        } else {
            val scene = viewModel.sceneState.value
            val sid = scene?.getId()
            // The scene id decides which analytics event is sent. A non-empty id sends the first
            // event, and a null or empty id sends the second.
            if (sid != null && !sid.isEmpty()) {
                AnalyticsTracker.report("thing_ouq09os1mpj06pkt0o3nzoprbkxecj1b")
            } else {
                AnalyticsTracker.report("thing_smyq8y01co1rqgppcsx1agc5z08o8gzn")
            }
            // The tag is the dialog class name, so the dialog is shown through the child fragment
            // manager under that name.
            val dialogFragment = ActionDialogFragment.newInstance(operateSceneScheme)
            dialogFragment.show(
                childFragmentManager,
                ActionDialogFragment::class.java.name
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSceneDetailActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments that are missing or have no entry for the key fall back to SCHEMA_NORMAL
        // before the cast.
        operateSceneScheme = (arguments?.getSerializable(EXTRA_OPERATE_SCHEMA)
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum

        // The factory is given the activity's view model store, factory and creation extras, not
        // the fragment's.
        viewModel = SceneDetailViewModelFactory.create(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        // Clicks on list items are handled here. Long clicks do nothing.
        actionAdapter = SceneActionAdapter(object : OnSceneDetailClickListener {
            override fun onActionClick(index: Int) {
                // An index of -1 has no action, so no detail is shown.
                if (index == -1) return

                val action = viewModel.sceneState.value?.actions?.get(index)
                val actionsText = viewModel.sceneState.value?.actions?.let { DebugFormatter.format(it) }

                StringBuilder().append("onActionClick, index: ").append(index)
                    .append(", actions@{").append(actionsText).append("}, action: ")
                    .append(action?.let { ActionDescriber.format(it, requireContext()) })
                    .append(" - ")
                    .append(action?.let { ConditionTextFormatter.describe(it, requireContext()) })

                // The detail opens only when the index matches an action in the current scene
                // state.
                action?.let {
                    ConditionDialogs.showActionDetail(
                        it, requireActivity(), index,
                        devId = viewModel.localSceneParam()?.devId,
                        normalScene = viewModel.sceneState.value
                    )
                }
            }

            override fun onActionLongClick(index: Int) {}
        })

        // Called here, after actionAdapter exists, because setupRecyclerView attaches it to the
        // list.
        setupRecyclerView()

        binding.btnAdd.setOnClickListener { this@SceneDetailActionFragment.onAddActionClick(it) }
        binding.btnAdd.contentDescription = getString(R.string.add_action_content_description)
        binding.tvEmptyAction.setOnClickListener { this@SceneDetailActionFragment.onEmptyActionClick(it) }

        // Collects sceneState while the fragment's lifecycle scope is active.
        LifecycleScopes.of(this).launch {
            viewModel.sceneState.collect { scene ->
                L.i("EditScene_detailAction", "this@{${DebugFormatter.format(this@SceneDetailActionFragment)}} sceneDetail on collect, " +
                    "data@{${DebugFormatter.format(scene)}}: ${JSON.toJSONString(scene)}")

                // A null scene changes nothing, so the tips and tipsShown keep their current
                // values.
                if (scene == null) return@collect
                val isLocalScene = ConditionTextFormatter.isLocalScene(scene)
                // Any one of three conditions shows the tips: the formatter reports a local scene,
                // the view model has a local scene parameter, or the scheme is
                // SCHEME_WITHOUT_GATEWAY.
                if (isLocalScene || viewModel.localSceneParam() != null ||
                    operateSceneScheme == OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY)
                {
                    binding.tvTopTips.text = ServiceLocator.get().getString(
                        com.calverex.smart.base.R.string.scene_detail_action_tips)
                    // From now on, openActionEditor shows the dialog instead of the action editor.
                    tipsShown = true

                } else return@collect
            }
        }

        // Collects the action list that the adapter displays.
        LifecycleScopes.of(this).launch {
            viewModel.diffActions.collect { actions ->

                L.i("EditScene_detailAction", "this@{${DebugFormatter.format(this@SceneDetailActionFragment)}} actionsWithRoomTag on collect, " +
                    "data@{${DebugFormatter.format(actions)}}: ${JSON.toJSONString(actions)}")

                // Until the scene state holds a scene, action updates are ignored, and the empty
                // and list views stay as they are.
                val scene = viewModel.sceneState.value ?: return@collect

                // A null list counts as empty, so the empty text shows and both the list and the
                // divider are hidden.
                val isEmpty = actions.isNullOrEmpty()
                binding.tvEmptyAction.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.rvSceneDetailAction.visibility = if (isEmpty) View.GONE else View.VISIBLE
                binding.viewDivider.visibility = if (isEmpty) View.GONE else View.VISIBLE

                val validActions = viewModel.filterActions(actions)
                // Tips appear when filtering drops any action. For example, with 3 actions and 2
                // valid ones, 2 < 3 gives true. A null list has size 0, so the result is false.
                val tipsVisibility = validActions.size < (actions?.size ?: 0)
                binding.tvUpdateTips.visibility = if (tipsVisibility) View.VISIBLE else View.GONE

                // While some actions are not valid, the add button is dimmed and made unclickable,
                // and the list is not resubmitted, so the adapter keeps its previous contents.
                if (tipsVisibility) {
                    binding.btnAdd.apply {
                        alpha = 0.4f
                        isClickable = false
                    }
                } else {
                    binding.btnAdd.apply {
                        alpha = 1f
                        isClickable = true
                    }

                    // The adapter receives the unfiltered list, and the log line is written once
                    // the adapter has committed it.
                    actionAdapter.submitList(actions) {
                        L.i(
                            "EditScene_detailAction",
                            "actionAdapter submitList commited: ${JSON.toJSONString(actions)}"
                        )
                    }
                }

                // Tracking reads the actions from the scene, not from the collected list, and runs
                // on every emission that has a scene.
                scene.actions?.let { trackActions(it, scene) }
            }
        }
    }

    /**
     * Sends the id and name pair taken from the actions as event parameters.
     */
    private fun trackActions(actions: List<SceneAction>, normalScene: NormalScene) {
        try {
            val thingNames = ArgumentEncoder.extractIdAndName(actions)
            val runParams = mutableMapOf<String, Any?>().apply {
                put("thingId", thingNames.first)
                put("thingName", thingNames.second)
            }
            // A scene with a non-empty id sends the first event; a null or empty id sends the
            // second.
            val edit = normalScene.getId()?.isNotEmpty() ?: false
            if (edit) {
                AnalyticsTracker.trackEvent("thing_5abadapgogox0m0epc98ohnu8kxl07g9", runParams)
            } else {
                AnalyticsTracker.trackEvent("thing_rburf5hwcyl2cnvekisdd1gy4tcvv0nf", runParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
