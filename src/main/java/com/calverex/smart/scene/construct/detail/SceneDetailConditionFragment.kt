/*
 * Shows and edits the trigger conditions of a scene inside the scene detail screen, as a swipeable
 * list with add and match-type controls. onViewCreated reads the operate scheme argument, builds
 * the view model from the host activity's store and creates the adapter, then starts two
 * collectors. SceneFlowCollector watches the scene and decides whether the panel is shown at all.
 * ConditionFlowCollector watches the condition list and fills the RecyclerView. Clicks, swipes and
 * the match-type sheet call back into the same view model, so viewModel and conditionAdapter must
 * be assigned before either collector or listener runs.
 */
package com.calverex.smart.scene.construct.detail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge as SwipeMenuAction
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SceneConditionChecker
import unnamed.AnalyticsTracker
import unnamed.ActionSheetDialog as ActionSheetBuilder
import unnamed.ArgumentEncoder
import unnamed.ConditionDialogs
import unnamed.ConditionTextFormatter
import unnamed.LifecycleScopes
import unnamed.RelationUtils
import unnamed.SceneConditionAdapter
import unnamed.SceneDetailConditionBinding
import unnamed.SwipeMenuItemBuilder
import unnamed.SceneUiHelper
import unnamed.SceneDetailViewModelFactory
import unnamed.logId

@AndroidEntryPoint
class SceneDetailConditionFragment : Hilt_SceneDetailConditionFragment() {

    /**
     * Built in onViewCreated from the activity's ViewModelStore and default factories, and read by
     * every collector, listener and click handler here.
     */
    private lateinit var viewModel: NormalSceneDetailViewModel

    private lateinit var binding: SceneDetailConditionBinding

    private lateinit var conditionAdapter: SceneConditionAdapter

    /**
     * Last scene type seen by SceneFlowCollector; it stays null until the first visible emission,
     * so that first emission never counts as a type change.
     */
    private var sceneType: SceneType? = null

    /**
     * Assigned in onViewCreated from arguments; it selects the view model and the condition
     * dialog's scheme, and SCHEME_WITHOUT_GATEWAY hides the whole panel.
     */
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    companion object {
        /**
         * Stores the scheme under "extra_operate_schema", the same key onViewCreated reads back.
         */
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): SceneDetailConditionFragment {
            return SceneDetailConditionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_operate_schema", operateSceneSchemeEnum)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SceneDetailConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to SCHEMA_NORMAL; the cast assumes the key only ever holds
        // an OperateSceneSchemeEnum.
        operateSceneScheme = (arguments?.getSerializable("extra_operate_schema")
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        // Must be created before the adapter and the collectors below, which all dereference
        // viewModel.
        viewModel = SceneDetailViewModelFactory.create(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        conditionAdapter = SceneConditionAdapter(object : OnSceneDetailClickListener {
            override fun onConditionClick(position: Int) {
                // Clicks that arrive while the holder has no adapter position are ignored.
                if (position == RecyclerView.NO_POSITION) return
                // The condition is looked up in sceneState's conditions, not in the list submitted
                // to the adapter.
                val condition = viewModel.sceneState.value?.conditions?.get(position)
                condition?.let {
                    // Conditions flagged isDevDelMark only show a toast and cannot be opened for
                    // editing.
                    if (it.isDevDelMark) {
                        SceneUiHelper.showToast(
                            requireContext(),
                            getString(R.string.scene_device_remove_tip)
                        )
                    } else {
                        ConditionDialogs.editCondition(
                            it,
                            requireActivity(),
                            position
                        )
                    }
                }
            }

            override fun onItemClick(position: Int) {
            }
        })
        setupRecyclerView()

        binding.btnManualAdd.setOnClickListener(this::onManualAddClick)
        binding.btnManualAdd.contentDescription = getString(R.string.scene_add_condition_description)
        binding.tvEmptyCondition.setOnClickListener(this::onAddClick)
        binding.tvConditionTip.setOnClickListener(this::onMatchTypeClick)

        // Each flow gets its own coroutine, so there is no ordering between scene and condition
        // emissions; ConditionFlowCollector therefore reads sceneState.value itself.
        LifecycleScopes.of(this).launchWhenStarted {
            viewModel.sceneState.collect(SceneFlowCollector(this@SceneDetailConditionFragment))
        }

        LifecycleScopes.of(this).launchWhenStarted {
            viewModel.diffConditions.collect(ConditionFlowCollector(this@SceneDetailConditionFragment))
        }
    }

    /**
     * Applies each condition-list emission to the views: empty state versus list, add button alpha
     * and clickability, the update tip, and analytics.
     */
    class ConditionFlowCollector(private val fragment: SceneDetailConditionFragment) : FlowCollector<List<DiffSceneCondition>?> {
        override suspend fun emit(data: List<DiffSceneCondition>?) {
            L.i(
                "EditScene_detailCondition",
                "this@{${fragment.logId()}} conditionsWithRoomTag on collect, data@{${data.logId()}}: ${JSON.toJSONString(data)}"
            )
            // If no scene is loaded yet the emission is dropped; it is not replayed when the scene
            // arrives.
            val sceneState = fragment.viewModel.sceneState.value ?: return
            val binding = fragment.binding

            // SceneFlowCollector hides the root for scenes that show no conditions; while hidden,
            // condition updates no longer touch the views.
            if (binding.root.visibility == View.GONE) {
                return
            }

            // Null and empty lists are treated alike: the empty-state text shows and the list and
            // divider hide.
            val tip = data.isNullOrEmpty()
            binding.tvEmptyCondition.isVisible = tip
            binding.rvSceneDetailCondition.isVisible = !tip
            binding.viewDivider.isVisible = !tip
            // For any non-automation scene whose first condition has entityType 99 the add button
            // is dimmed to 0.4; automation scenes keep 1 here.
            var enable = 1F
            if (sceneState.sceneType() != SceneType.SCENE_TYPE_AUTOMATION) {
                if (data?.firstOrNull()?.conditionData?.entityType == 99) {
                    enable = 0.4F
                }
            }
            binding.btnManualAdd.alpha = enable

            // filterConditions may drop entries; if it returns fewer than data holds (e.g. 2 of
            // 3), the update tip is shown. With null data the threshold is 0, so the tip stays
            // hidden.
            val sort = fragment.viewModel.filterConditions(data)

            binding.tvUpdateTips.visibility = if (sort.size < (data?.size ?: 0)) View.VISIBLE else View.GONE
            // While the tip shows, the add button is disabled and the list is not resubmitted, so
            // the adapter keeps its previous contents.
            if (binding.tvUpdateTips.visibility == View.VISIBLE) {
                binding.btnManualAdd.alpha = 0.4F
                binding.btnManualAdd.isClickable = false
            } else {
                binding.btnManualAdd.isClickable = true
                // The unfiltered data is submitted, not sort; the callback only logs once the
                // adapter reports the list committed.
                fragment.conditionAdapter.submitList(data) {
                    L.i(
                        "EditScene_detailCondition", "conditionAdapter submitList commited: ${JSON.toJSONString(data)}"
                    )
                }
            }
            // Analytics are sent only for non-empty lists, using the scene's own conditions.
            if (!data.isNullOrEmpty()) {
                fragment.reportConditions(sceneState)
            }
        }
    }

    /**
     * Decides panel visibility from each scene emission and records the scene type. The hide
     * checks return early, before sceneType is updated, so type changes are tracked only while the
     * panel is visible.
     */
    class SceneFlowCollector(private val fragment: SceneDetailConditionFragment) : FlowCollector<NormalScene?> {
        override suspend fun emit(data: NormalScene?) {
            L.i("EditScene_detailCondition", "this@{${fragment.logId()}} sceneDetail on collect, data@{${data.logId()}}: ${JSON.toJSONString(data)}")
            if (data != null) {
                val binding = fragment.binding
                // Manual mode is taken from viewModel.initialized, not from the emitted scene's
                // type.
                val isManual = fragment.viewModel.initialized == SceneType.SCENE_TYPE_MANUAL.type

                if (ConditionTextFormatter.shouldHideConditions(data)) {
                    binding.root.visibility = View.GONE
                    return
                }

                if (fragment.viewModel.pendingPrompt != null) {
                    binding.root.visibility = View.GONE
                    return
                }

                if (fragment.operateSceneScheme == OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY) {
                    binding.root.visibility = View.GONE
                    return
                }
                if (isManual) {
                    binding.root.visibility = View.GONE
                    return
                }

                binding.root.visibility = View.VISIBLE

                // 满足条件提示信息
                binding.tvConditionTip.isVisible = data.sceneType() == SceneType.SCENE_TYPE_AUTOMATION
                // Only MATCH_TYPE_AND gives the "match all" text; any other or unknown matchType
                // gives "match any".
                binding.tvConditionTip.text = fragment.getString(
                    if (ConditionMatch.getByValue(data.matchType) == ConditionMatch.MATCH_TYPE_AND) R.string.scene_condition_match_all else R.string.scene_condition_match_any
                )

                // The event fires only when a previous type was recorded and differs; uid is sent
                // as null when there is no user.
                if (fragment.sceneType != null && data.sceneType() != fragment.sceneType) {
                    val user: User? = RelationUtils.getUser()

                    AnalyticsTracker.trackEvent(
                        "thing_qtfzvg4dkcyud0pdaq94a6il1i20weai",
                        mapOf("uid" to user?.uid)
                    )
                }
                // Recorded after the comparison so the next emission compares against this one.
                fragment.sceneType = data.sceneType()
            }
        }
    }

    /**
     * Sends one of two condition events, chosen by whether the scene has an id. A null conditions
     * list throws at the !! and is caught and printed like any other failure.
     */
    private fun reportConditions(it: NormalScene) {
        try {
            val conditions = it.conditions!!
            val pair = ArgumentEncoder.getThingIdAndName(conditions)
            val params = mutableMapOf<String, Any?>().apply {
                put("thingId", pair.first)
                put("thingName", pair.second)
            }
            if (it.id.isNullOrEmpty()) {
                AnalyticsTracker.trackEvent("thing_shp5z705d2eh5uuankcsj5ny1p8uaa5n", params)
            } else {
                AnalyticsTracker.trackEvent("thing_k2wez2ipesfculsxq3izz8j9z1hn6zto", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the sheet position to a match type (0 to AND, anything else to OR), matching the item
     * order in onMatchTypeClick.
     */
    class MatchTypeSelectListener(private val fragment: SceneDetailConditionFragment) : IThingCommonActionSheet.OnSelectListener {
        override fun onSelect(dialog: IThingCommonActionSheet, position: Int, item: CharSequence) {
            val type = if (position == 0) {
                ConditionMatch.MATCH_TYPE_AND
            } else {
                ConditionMatch.MATCH_TYPE_OR
            }
            // Picking the current match type does nothing.
            if (ConditionMatch.getByValue(fragment.viewModel.sceneState.value?.matchType) != type) {
                // Switching to AND is refused with a toast when SceneConditionChecker reports an
                // unsupported condition; switching to OR is never refused here.
                if (if (type == ConditionMatch.MATCH_TYPE_AND) {
                        fragment.viewModel.sceneState.value?.let { SceneConditionChecker.hasUnsupportedAndCondition(it) } == true
                    } else false
                ) {
                    SceneUiHelper.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.scene_not_support_and_multi_condition)
                    )
                } else {
                    // A null scene or null roomIds both send an empty room list; otherwise each id
                    // goes through toLong.
                    fragment.viewModel.updateConditionMatch(
                        enable = false,
                        roomIds = fragment.viewModel.sceneState.value?.let {
                            if (it.roomIds == null) {
                                emptyList()
                            } else {
                                it.roomIds.map { id -> id.toLong() }
                            }
                        } ?: emptyList(),
                        matchType = type
                    )
                }
            }
        }
    }

    /**
     * Must run after conditionAdapter is assigned; the item animator is removed so list updates
     * apply without change animations.
     */
    private fun setupRecyclerView() {
        val recycler = binding.rvSceneDetailCondition
        recycler.setSwipeMenuItemClickListener(this::onSwipeMenuItemClick)
        recycler.setSwipeMenuCreator { leftMenu, rightMenu, position ->
            buildSwipeMenu(recycler, leftMenu, rightMenu, position)
        }
        recycler.itemAnimator = null
        recycler.adapter = conditionAdapter
    }

    /**
     * The menu is closed before acting; only direction -1 removes the condition at that adapter
     * position, and other directions do nothing.
     */
    private fun onSwipeMenuItemClick(menuItem: SwipeMenuAction) {
        menuItem.closeMenu()
        val direction = menuItem.getDirection()
        val adapterPosition = menuItem.getAdapterPosition()
        when (direction) {
            -1 -> {
                viewModel.removeCondition(adapterPosition)
            }
        }
    }

    private fun buildSwipeMenu(
        recycler: SwipeMenuRecyclerView,
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        position: Int
    ) {
        // The scene_swipe_menu_width dimension sets the delete item's width, while its height
        // fills the row.
        val height = recycler.resources.getDimensionPixelSize(R.dimen.scene_swipe_menu_width)
        val deleteMenu =
            SwipeMenuItemBuilder(requireContext()).setBackground(R.color.scene_swipe_menu_delete_bg)
                .setText(R.string.scene_delete)
                .setTextColor(Color.WHITE)
                .setWidth(height)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Every row gets the same single delete item on its right menu, whatever the position.
        rightMenu.addMenuItem(deleteMenu)
    }

    /**
     * For a manual scene whose first condition has entityType 99, adding is refused with a toast;
     * otherwise the condition dialog opens.
     */
    private fun onManualAddClick(v: View) {
        if (viewModel.sceneState.value?.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
            if (viewModel.sceneState.value?.conditions?.firstOrNull()?.entityType == 99) {
                SceneUiHelper.showToast(
                    requireContext(),
                    getString(R.string.scene_execute_not_add_condition)
                )
                return
            }
        }
        showConditionDialog()
    }


    private fun onAddClick(v: View) {
       // The empty-state text opens the dialog without the manual-scene check that the add button
       // applies.
       showConditionDialog()
    }

    private fun onMatchTypeClick(v: View) {
        // The item order (all, then any) is what MatchTypeSelectListener's position mapping relies
        // on; the sheet cannot be cancelled.
        val dialog =
            ActionSheetBuilder.Builder(requireContext()).setCancelable(false)
                .setItems(
                    listOf(
                        getString(R.string.scene_condition_match_all),
                        getString(R.string.scene_condition_match_any)
                    ), MatchTypeSelectListener(this@SceneDetailConditionFragment)
                )
        dialog.show()
    }

    private fun showConditionDialog() {
        // The analytics event depends on whether the scene has an id; either way the dialog is
        // then shown as a child fragment, tagged with its class name.
        if (viewModel.sceneState.value?.id.isNullOrEmpty()) {
            AnalyticsTracker.report("thing_8mlx1tgmbuiisivpccvaven6mpizzgy5")
        } else {
            AnalyticsTracker.report("thing_tf343ql517diuxe2o5dtvlg35vkbx0xu")
        }

        val dialog = ConditionDialogFragment.newInstance(operateSceneScheme)
        dialog.show(childFragmentManager, ConditionDialogFragment::class.java.name)
    }
}
