/*
 * Shows a dialog listing status conditions for a scene, supplied by a NormalSceneDetailViewModel
 * chosen by the scheme given to newInstance. onViewCreated reads that scheme, gets the view model
 * through the activity's store, starts loading conditions, binds a ConditionListAdapter and then
 * starts two collectors. One collector feeds the displayed conditions to the adapter. The other
 * turns the view model's navigation events into actions on the activity and usually closes this
 * dialog. Item taps either show a toast, open ConditionDeviceDialogFragment, or are passed to the
 * view model, which is what produces those navigation events.
 */
package com.calverex.smart.scene.construct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_STATUS
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ChannelFlows
import unnamed.ConditionListAdapter
import unnamed.CoroutineLauncher
import unnamed.ContextDeviceUtils
import unnamed.FeatureFlags
import unnamed.LifecycleScopes
import unnamed.RelationUtils
import unnamed.ScreenHelper
import unnamed.StatusConditionBinding
import unnamed.SceneUiHelper
import unnamed.SceneDetailViewModelFactory

@AndroidEntryPoint
class StatusConditionDialogFragment : Hilt_StatusConditionDialogFragment() {

    private lateinit var viewModel: NormalSceneDetailViewModel
    private lateinit var binding: StatusConditionBinding
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatusConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to SCHEMA_NORMAL, so a fragment built without newInstance
        // still gets a scheme.
        operateSceneScheme = (arguments?.getSerializable("extra_operate_schema")
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum

        // The activity's store and factories are passed instead of the fragment's, so the view
        // model lives with the activity rather than with this dialog.
        viewModel = SceneDetailViewModelFactory.create(
            scheme = operateSceneScheme,
            viewModelStore = requireActivity().viewModelStore,
            viewModelProviderFactory =  requireActivity().defaultViewModelProviderFactory,
            defaultViewModelCreationExtras = requireActivity().defaultViewModelCreationExtras
        )

        adjustDialogSize()
        // A tap on the root that no child handles closes the dialog.
        binding.getRoot().setOnClickListener { view1 -> dismissOnClick(view1) }
        
        // The loader depends on space support; the same check later decides whether device items
        // open their own dialog.
        if (RelationUtils.isSpaceSupported()) {
            viewModel.loadRelationStatusConditions()
        } else {
            viewModel.loadStatusConditions()
        }

        // Checks run in order: disabled items only toast, qualifying device items open another
        // dialog, and all other items go to the view model.
        val conditionListAdapter = ConditionListAdapter { item ->
            if (item.disable) {
                val disableMessage = getString(R.string.disabled_condition_tip)
                SceneUiHelper.showToast(requireContext(), disableMessage)
                return@ConditionListAdapter
            }
            
            // Entity type 1 is routed to the device dialog only when space is unsupported and the
            // feature flag is on; the same scheme is passed on before this dialog closes.
            if (item.entityType == 1 && !RelationUtils.isSpaceSupported() && FeatureFlags.isDeviceDialogEnabled()) {
                val deviceDialog = ConditionDeviceDialogFragment.newInstance(
                    operateSceneScheme,
                    CONDITION_STYLE_STATUS
                )
                deviceDialog.show(
                    requireActivity().getSupportFragmentManager(),
                    ConditionDeviceDialogFragment::class.java.getName()
                )
                dismiss()
                return@ConditionListAdapter
            }
            
            viewModel.handleConditionClick(
                item = item,
                operateType = CONDITION_STYLE_STATUS
            )
        }

        binding.conditionList.setAdapter(conditionListAdapter)


        // collectLatest cancels the previous handler when a newer list arrives, so the adapter
        // only gets the most recent conditions.
        LifecycleScopes.scopeOf(this).launch {
            viewModel.getDisplayConditions().let { flow ->
                ChannelFlows.collectLatest<List<ConditionItem>>(flow) { conditions ->
                    conditionListAdapter.submitList(conditions)
                }
            }
        }

        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(this)
        ) {
            // Navigation events are collected only while the view is at least STARTED, and
            // collection restarts after each stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationFlow.collect { conditionLauncher ->
                    StringBuilder().append(conditionLauncher.javaClass.name).append(" navigate")
                    val activity = requireActivity()
                    conditionLauncher.performAction(activity)
                    // After a ResourceCondition launcher acts, the dialog stays open; every other
                    // launcher closes it.
                    if (conditionLauncher !is SceneConditionLauncher.ResourceCondition) {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.ConditionDialogTheme
    }

    // On large screens the dialog takes half the window height and closes on outside touch
    private fun adjustDialogSize() {
        // Without this guard, requireActivity and dialog would not be usable on a detached
        // fragment.
        if (!isAdded) {
            return
        }
        if (ScreenHelper.isLargeScreen()
            && ContextDeviceUtils.isTablet(context)
        ) {
            val layoutParams = binding.dialogContainer.getLayoutParams()
            // A height of 1600 gives 800; a height of 0 falls back to -2, which is
            // ViewGroup.LayoutParams.WRAP_CONTENT.
            if (SceneUiHelper.getHeight(requireActivity()) != 0) {
                layoutParams.height = SceneUiHelper.getHeight(requireActivity()) / 2
            } else {
                layoutParams.height = -2
            }
            StringBuilder().append("height: ").append(layoutParams.height)
            // Width takes the first element of the screen size array.
            layoutParams.width = ScreenHelper.getScreenSize(requireActivity())[0]
            binding.dialogContainer.setLayoutParams(layoutParams)
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    companion object {

        /**
         * Stores the scheme under the same key that onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): StatusConditionDialogFragment {
            return StatusConditionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_operate_schema", operateSceneSchemeEnum)
                }
            }
        }
    }
}
