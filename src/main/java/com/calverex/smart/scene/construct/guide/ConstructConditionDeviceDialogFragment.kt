/*
 * Shows a dialog with two device-condition options for a scene being built. Each option sends a
 * ConditionItem to the activity-scoped ConstructGuideViewModel and then closes the dialog. The
 * fragment also collects the view model's eventFlow, runs each event's action against the activity
 * and dismisses. It watches sceneState and closes itself once the draft has conditions but no
 * actions. On tablets that are also pads, the content area is resized before the listeners are
 * attached.
 */
package com.calverex.smart.scene.construct.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.theme.R as ThemeR
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ConditionDeviceDialogBinding as ActionDeviceDialogBinding
import unnamed.ContextDeviceUtils
import unnamed.LifecycleScopes
import unnamed.ScreenHelper
import unnamed.SceneUiHelper

@AndroidEntryPoint
class ConstructConditionDeviceDialogFragment : Hilt_ConstructConditionDeviceDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before onViewCreated; an earlier read would
     * throw.
     */
    private lateinit var binding: ActionDeviceDialogBinding

    /**
     * Scoped to the host activity, so its state and events outlive this dialog and are shared with
     * the rest of the guide.
     */
    private val viewModel by activityViewModels<ConstructGuideViewModel>()

    override fun getTheme(): Int {
        return R.style.scene_dialog_theme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionDeviceDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resizeDialog()
        // A tap on the root, outside the inner views that have their own listeners, closes the
        // dialog.
        binding.root.setOnClickListener { onCloseClick(it) }
        binding.backButton.visibility = View.GONE
        binding.backButton.setOnClickListener { onCancelClick(it) }
        binding.tvDeviceCondition.setFillColor(ContextCompat.getColor(requireContext(),ThemeR.color.condition_item_fill))
        binding.tvDeviceCondition.setOnClickListener { onAddDeviceClick(it) }
        binding.tvDeviceStatusCondition.setFillColor(
            ContextCompat.getColor(
            requireContext(),
            ThemeR.color.condition_item_fill
        ))
        binding.tvDeviceStatusCondition.setOnClickListener { onSelectDeviceClick(it) }

        LifecycleScopes.getLifecycleScope(this).launch {
            // Collection is tied to the view lifecycle: it starts at STARTED and is cancelled
            // below it, so events are not handled while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect {
                    L.i("EditScene_ConstructConditionDevice", "${it.javaClass.name} navigate")
                    it.performAction(requireActivity())
                    dismiss()
                }
            }
        }

        LifecycleScopes.of(this).launchWhenStarted {
            viewModel.sceneState.collect {
                "editScene collect, ${JSON.toJSONString(it)}"
                // Close once the scene has conditions but still no actions
                it?.let { draftScene ->
                    if (
                        !draftScene.actions.isNullOrEmpty() ||
                        !draftScene.actions.isNullOrEmpty() ||
                        (draftScene.conditions.isNullOrEmpty() && draftScene.actions.isNullOrEmpty())
                    ) {
                    } else {
                        dismiss()
                    }

                }
            }
        }
    }

    private fun resizeDialog() {
        // requireContext and requireActivity below would throw if the fragment were not attached.
        if (!isAdded) {
            return
        }
        if (ScreenHelper.isTablet() && ContextDeviceUtils.isPad(requireContext())) {
            val layoutParams = binding.contentLayout.layoutParams
            // A non-zero helper height of 1600 gives 800; a zero height falls back to
            // WRAP_CONTENT.
            val height = if (SceneUiHelper.getHeight(requireActivity()) != 0) {
                SceneUiHelper.getHeight(requireActivity()) / 2
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams.height = height
            "height: ${layoutParams.height}"
            // Width takes element 0 of the array returned by getScreenSize.
            layoutParams.width = ScreenHelper.getScreenSize(requireActivity())[0]
            binding.contentLayout.layoutParams = layoutParams
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }


    /**
     * Both option handlers pass the same icon and texts and differ only in the last ConditionItem
     * argument; the view model gets the item before the dialog closes.
     */
    private fun onAddDeviceClick(view: View) {
        viewModel.onConditionClick(
            ConditionItem(
                R.drawable.scene_ic_device,
                R.string.scene_condition_device_title,
                R.string.scene_condition_device_subtitle,
                16386
            )
        )
        dismiss()
    }

    private fun onSelectDeviceClick(view: View) {
        viewModel.onConditionClick(
            ConditionItem(
                R.drawable.scene_ic_device,
                R.string.scene_condition_device_title,
                R.string.scene_condition_device_subtitle,
                1
            )
        )
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConstructConditionDeviceDialogFragment {
            return ConstructConditionDeviceDialogFragment()
        }
    }
}
