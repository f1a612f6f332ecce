/*
 * Shows a dialog of device-related scene actions: batch control, device control, or going back to
 * the general action picker. onViewCreated reads the operate scheme from the arguments and uses it
 * to get the view model from the activity's ViewModelStore, so the model is shared with other
 * users of that store. Each control click builds an ActionItem and hands it to runActionItem.
 * Navigation events from the view model are collected while the view is STARTED, performed against
 * the activity and scheme, and then close the dialog. On large landscape screens the content
 * container is resized.
 */
package com.calverex.smart.scene.construct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.construct.R as ConstructR
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.theme.R as ThemeR
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import unnamed.ActionDeviceDialogBinding
import unnamed.ContextDeviceUtils
import unnamed.RelationUtils
import unnamed.ScreenHelper
import unnamed.SceneUiHelper
import unnamed.SceneDetailViewModelFactory

@AndroidEntryPoint
class ActionDeviceDialogFragment : Hilt_ActionDeviceDialogFragment() {
    /**
     * Assigned in onViewCreated, so the click handlers and the event collector rely on that having
     * run first.
     */
    private lateinit var viewModel: NormalSceneDetailViewModel
    private lateinit var binding: ActionDeviceDialogBinding
    /**
     * Falls back to SCHEMA_NORMAL when the fragment was created without the argument, for example
     * when newInstance was not used.
     */
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    override fun getTheme(): Int {
        return R.style.SceneActionDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionDeviceDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The elvis default is applied before the cast, so the cast only fails if the stored value
        // has a different type.
        operateSceneScheme = (arguments?.getSerializable(EXTRA_OPERATE_SCHEMA_KEY)
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        viewModel = SceneDetailViewModelFactory.create(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        // Runs after binding is inflated, since it reads binding.contentContainer.
        updateDialogLayout()

        // Any click that reaches the root view closes the dialog.
        binding.root.setOnClickListener(this::onCloseClick)

        // Leaves this dialog for the general action picker.
        binding.actionBack.setOnClickListener(this::onAddActionClick)
        binding.tvBatchControl.setFillColor(ContextCompat.getColor(requireContext(), ThemeR.color.fill_color))
        binding.tvBatchControl.setOnClickListener(this::onSpaceBatchClick)
        binding.tvDeviceControl.setFillColor(ContextCompat.getColor(requireContext(), ThemeR.color.fill_color))
        binding.tvDeviceControl.setOnClickListener(this::onSpaceClick)
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts
        // it on return. Each event performs its action and then dismisses, so a later event can
        // reach a dialog that is already closing.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect {
                    it.performAction(requireActivity(), operateSceneScheme)
                    dismiss()
                }
            }
        }

    }

    private fun updateDialogLayout() {
        if (!isAdded) {
            return
        }

        // Other layouts keep the sizes from the XML and the theme.
        if (ScreenHelper.isLargeScreen() && ContextDeviceUtils.isLandscape(context)) {
            val layoutParams = binding.contentContainer.layoutParams
            // Half of the reported height, or wrap content when it is unknown
            layoutParams.height =
                if (SceneUiHelper.getHeight(requireActivity()) != 0) SceneUiHelper.getHeight(
                    requireActivity()
                ) / 2 else ViewGroup.LayoutParams.WRAP_CONTENT

            // Element 0 of getScreenSize is used as the width, so the container spans the whole
            // screen width.
            layoutParams.width = ScreenHelper.getScreenSize(requireActivity())[0]
            binding.contentContainer.layoutParams = layoutParams
            // Tapping outside the dialog closes it only in this large-landscape layout.
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Opens the picker with the same scheme, tagged with its class name, before dismissing this
     * dialog.
     */
    private fun onAddActionClick(view: View) {
        ActionDialogFragment.newInstance(operateSceneScheme)
            .show(
                requireActivity().supportFragmentManager, ActionDialogFragment::class.java.name
            )
        dismiss()
    }

    private fun onSpaceBatchClick(view: View) {
        // Only the key differs between the branches: "spaceBatchControl" when spaces are
        // supported, otherwise "standardBatchControl". The last flag is true only for a manual
        // scene. A null scene state makes the comparison false.
        val item = if (RelationUtils.isSpaceSupported()) {
            ActionItem(
                R.drawable.scene_ic_action_device,
                ConstructR.string.scene_batch_control,
                "spaceBatchControl",
                SceneType.SCENE_TYPE_MANUAL == viewModel.sceneState.value?.sceneType()
            )

        } else {
            ActionItem(
                R.drawable.scene_ic_action_device,
                ConstructR.string.scene_batch_control,
                "standardBatchControl",
                SceneType.SCENE_TYPE_MANUAL == viewModel.sceneState.value?.sceneType()
            )
        }
        viewModel.runActionItem(item)
    }

    private fun onSpaceClick(view: View) {
        // Keys are "spaceControl" with space support and "dpIssue" without it. The icon, title and
        // manual-scene flag are built the same way as for batch control.
        val item = if (RelationUtils.isSpaceSupported()) {
            ActionItem(
                R.drawable.scene_ic_action_device,
                ConstructR.string.scene_device_control,
                "spaceControl",
                SceneType.SCENE_TYPE_MANUAL == viewModel.sceneState.value?.sceneType()
            )
        } else {
            ActionItem(
                R.drawable.scene_ic_action_device,
                ConstructR.string.scene_device_control,
                "dpIssue",
                SceneType.SCENE_TYPE_MANUAL == viewModel.sceneState.value?.sceneType()
            )
        }

        viewModel.runActionItem(item)
    }

    companion object {
        private const val EXTRA_OPERATE_SCHEMA_KEY = "extra_operate_schema"

        /**
         * The scheme is stored as a Serializable argument, so the Fragment keeps it when it is
         * recreated.
         */
        @JvmStatic
        fun newInstance(operateSceneScheme: OperateSceneSchemeEnum): ActionDeviceDialogFragment {
            val args = Bundle()
            args.putSerializable(EXTRA_OPERATE_SCHEMA_KEY, operateSceneScheme)
            val fragment = ActionDeviceDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
