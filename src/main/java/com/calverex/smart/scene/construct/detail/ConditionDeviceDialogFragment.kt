/*
 * Shows a dialog that offers two kinds of device condition for a scene and hands the chosen
 * ConditionItem to a scene-detail view model. newInstance stores the scheme and condition genre as
 * arguments, and onViewCreated reads them back before building the view model from the host
 * activity's store, factory and extras. Each view-model navigation event is performed on the
 * activity and then closes this dialog. The back button reopens the trigger or status condition
 * selector, chosen by genre, before dismissing.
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
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.theme.R as ThemeR
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import unnamed.ConditionDeviceDialogBinding as ActionDeviceDialogBinding
import unnamed.ContextDeviceUtils
import unnamed.ScreenHelper
import unnamed.SceneUiHelper
import unnamed.SceneDetailViewModelFactory

@AndroidEntryPoint
class ConditionDeviceDialogFragment : Hilt_ConditionDeviceDialogFragment() {

    private lateinit var binding: ActionDeviceDialogBinding
    /**
     * Has no value until onViewCreated assigns it, so reading it earlier throws
     * IllegalStateException.
     */
    private var conditionGenre by Delegates.notNull<Int>()

    private lateinit var viewModel: NormalSceneDetailViewModel
    private lateinit var operateSceneScheme: OperateSceneSchemeEnum

    override fun getTheme(): Int {
        return R.style.scene_dialog_style
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionDeviceDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to SCHEMA_NORMAL. The cast throws if the stored value is
        // of another type.
        operateSceneScheme = (arguments?.getSerializable("extra_operate_schema")
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum
        // The fallback applies only when arguments is null. If a Bundle exists without the key,
        // getInt returns 0.
        conditionGenre = arguments?.getInt("extra_condition_genre") ?: CONDITION_STYLE_TRIGGER
        viewModel = SceneDetailViewModelFactory.create(
            operateSceneScheme,
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )

        // Runs after the view model is set up but before any handlers are attached.
        updateDialogSize()
        // Tapping the root area outside the content closes the dialog.
        binding.root.setOnClickListener { onCloseClick(it) }
        binding.backButton.setOnClickListener { showConditionSelector(it) }
        binding.tvDeviceCondition.apply {
            setFillColor(ContextCompat.getColor(requireContext(), ThemeR.color.condition_item_fill))
            setOnClickListener { addDeviceCondition(it) }
        }
        binding.tvDeviceStatusCondition.apply {
            setFillColor(ContextCompat.getColor(requireContext(), ThemeR.color.condition_item_fill))
            setOnClickListener { addDeviceStatusCondition(it) }
        }

        lifecycleScope.launch {
            // The flow is collected only while the view is at least STARTED. Collection is
            // cancelled on stop and restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationFlow.collect {
                    // The action runs against the activity first, then the dialog dismisses
                    // itself.
                    it.performAction(requireActivity())
                    dismiss()
                }
            }
        }
    }

    // On large-screen tablets the dialog takes half the screen height and the full screen width.
    private fun updateDialogSize() {
        // Returns early when the fragment is detached, because requireActivity below would throw.
        if (isAdded.not()) return

        if (ScreenHelper.isLargeScreen() && ContextDeviceUtils.isTablet(context)) {
            val params = binding.contentLayout.layoutParams

            val height = SceneUiHelper.getHeight(requireActivity())
            // For example, a reported height of 1600 gives 800. A height of 0 falls back to
            // WRAP_CONTENT.
            params.height =
                if (height != 0) (SceneUiHelper.getHeight(requireActivity())) / 2 else ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ScreenHelper.getScreenSize(requireActivity())[0]

            binding.contentLayout.layoutParams = params
            // Closing by an outside tap is enabled only in this large-screen tablet branch.
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun showConditionSelector(view: View) {
        // Only the trigger genre opens ConditionDialogFragment, and any other value opens
        // StatusConditionDialogFragment. Both are shown on the activity's fragment manager, tagged
        // with their class names.
        if (conditionGenre == CONDITION_STYLE_TRIGGER) {
            ConditionDialogFragment.newInstance(operateSceneScheme).show(
                requireActivity().supportFragmentManager,
                ConditionDialogFragment::class.java.name
            )
        } else {
            StatusConditionDialogFragment.newInstance(operateSceneScheme).show(
                requireActivity().supportFragmentManager,
                StatusConditionDialogFragment::class.java.name
            )
        }
        // Dismissing after show lets the selector replace this dialog.
        dismiss()
    }

    private fun addDeviceCondition(view: View) {
        // Both add handlers build the same item except for its final argument. The view model
        // receives that item together with conditionGenre.
        viewModel.handleConditionClick(
            ConditionItem(R.drawable.scene_ic_device, R.string.scene_condition_device_title, R.string.scene_condition_device_subtitle, 16386),conditionGenre)
    }

    private fun addDeviceStatusCondition(view: View) {
        viewModel.handleConditionClick(
            ConditionItem(R.drawable.scene_ic_device, R.string.scene_condition_device_title, R.string.scene_condition_device_subtitle, 1),conditionGenre)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            operateSceneSchemeEnum: OperateSceneSchemeEnum,
            conditionGenre: Int
        ): ConditionDeviceDialogFragment {

            return ConditionDeviceDialogFragment().apply {
                // These keys must match the ones read in onViewCreated, or the defaults apply.
                arguments = Bundle().apply {
                    putSerializable("extra_operate_schema", operateSceneSchemeEnum)
                    putInt("extra_condition_genre", conditionGenre)
                }
            }
        }
    }
}
