/*
 * Shows a dialog listing scene action items and sends a tapped item either to
 * ActionDeviceDialogFragment or to the view model. The operate scheme stored in the arguments by
 * newInstance selects which view model SceneDetailViewModelFactory returns, created against the
 * activity's ViewModelStore so it lives at activity scope rather than in this dialog. While the
 * fragment is started, it pushes the view model's action list into the adapter and keeps an
 * encoded scene type for analytics. It performs each navigation event and then dismisses itself.
 */
package com.calverex.smart.scene.construct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.AddActionItemAdapter as ActionItemAdapter
import unnamed.ArgumentEncoder
import unnamed.AnalyticsTracker
import unnamed.DialogActionBinding
import unnamed.FeatureFlags
import unnamed.RelationUtils
import unnamed.ContextDeviceUtils
import unnamed.ScreenHelper
import unnamed.SceneActionChecker
import unnamed.SceneUiHelper
import unnamed.SceneDetailViewModelFactory

@AndroidEntryPoint
class ActionDialogFragment : Hilt_ActionDialogFragment() {

    private lateinit var binding: DialogActionBinding

    private lateinit var viewModel: NormalSceneDetailViewModel

    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    /**
     * Starts as an empty string and becomes null whenever sceneState emits null, in which case the
     * click handler leaves the sceneType parameter out.
     */
    private var sceneType: String? = ""

    /**
     * Resizes only when both ScreenHelper and ContextDeviceUtils report a large tablet. The height
     * is half of SceneUiHelper's height, so 1600 gives 800, and it falls back to wrap content when
     * that height is 0. The width takes the first entry of the screen size, and only this path
     * turns on cancelling by an outside touch.
     */
    private fun updateDialogSize() {
        // Stops here before any call that needs an attached activity.
        if (!isAdded) return
        if (!ScreenHelper.isLargeScreen() || !ContextDeviceUtils.isTablet(context)) return

        binding.contentContainer.layoutParams =
            binding.contentContainer.layoutParams
                .apply {
                    this.height =
                        if (SceneUiHelper.getHeight(requireActivity()) != 0) {
                            SceneUiHelper.getHeight(requireActivity()) / 2
                        } else {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                    this.width = ScreenHelper.getScreenSize(requireActivity())[0]
                }

        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun getTheme(): Int {
        return R.style.ActionDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to SCHEMA_NORMAL when no scheme was put in the arguments, for example when
        // the fragment was built without newInstance.
        operateSceneScheme =
            (arguments?.getSerializable("extra_operate_schema")
                ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum

        viewModel =
            SceneDetailViewModelFactory.create(
                operateSceneScheme,
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                requireActivity().defaultViewModelCreationExtras,
            )

        // Runs after the binding exists, because the resize writes to contentContainer's layout
        // params.
        updateDialogSize()

        if (RelationUtils.isSpaceSupported()) {
            viewModel.enableEditing()
        } else {
            viewModel.disableEditing()
        }

        // A tap on the root view, outside the list rows, closes the dialog.
        binding.root.setOnClickListener { dismiss() }

        val adapter =
            ActionItemAdapter { item ->
                val params = mutableMapOf<String, String>()
                if (sceneType != null) {
                    params["sceneType"] = sceneType!!
                }
                // The analytics event is sent before routing, so it is recorded for every tap,
                // including those redirected to the device picker.
                params["position"] = SceneActionChecker.position(item)
                AnalyticsTracker.trackEvent("thing_c0opvmcfwz7j6mkaxtymbs8qzibdbor1", params)

                // Device actions open their own picker dialog instead of being handled here
                if (item.actionType == "dpIssue" &&
                    (RelationUtils.isSpaceSupported() || FeatureFlags.isEnabled())
                ) {
                    ActionDeviceDialogFragment.newInstance(operateSceneScheme)
                        .show(
                            requireActivity().supportFragmentManager,
                            ActionDeviceDialogFragment::class.java.name,
                        )

                    // Closes this dialog once the picker is shown, and the return skips
                    // runActionItem for this item.
                    dismiss()
                    return@ActionItemAdapter
                }

                viewModel.runActionItem(item)
            }
        binding.recyclerView.adapter = adapter

        // Collection pauses while the fragment is below STARTED, so list updates reach the adapter
        // only while it is visible.
        lifecycleScope.launchWhenStarted { viewModel.actionItems.collect { adapter.submitList(it) } }
        lifecycleScope.launchWhenStarted {
            viewModel.sceneState.collect { sceneType = it?.let { scene -> ArgumentEncoder.encodeSceneType(scene) } }
        }

        lifecycleScope.launch {
            // Collection is tied to the view's lifecycle and restarts each time the view returns
            // to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { event ->
                    event.performAction(requireActivity(), operateSceneScheme)
                    dismiss()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(operateSceneSchemeEnum: OperateSceneSchemeEnum): ActionDialogFragment {
            return ActionDialogFragment().apply {
                // Uses the same key that onViewCreated reads, so the scheme passed here chooses
                // the view model.
                arguments = Bundle().apply {
                    putSerializable("extra_operate_schema", operateSceneSchemeEnum)
                }
            }
        }
    }
}
