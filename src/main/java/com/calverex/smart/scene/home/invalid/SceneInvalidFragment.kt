/*
 * Shows a dialog listing invalid scenes and lets the user open one or delete them all. A boolean
 * argument set by newInstance picks manual scenes or automations. onCreateView inflates the layout
 * and wires the delete and close buttons, then onViewCreated calls setupList. setupList picks the
 * adapter, sets up the grid and collects InvalidSceneViewModel flows while the fragment is
 * started. onStart shows the dialog as a fully expanded bottom sheet, and the dialog closes itself
 * once the scene list it shows becomes empty.
 */
package com.calverex.smart.scene.home.invalid

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.theme.ThingTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActionDescriber
import unnamed.SceneLoginGuard
import unnamed.ZoneAdapter as AutoSceneAdapter
import unnamed.DebugFormatter
import unnamed.ContextDeviceUtils
import unnamed.ManualSceneAdapter
import unnamed.RouterHub
import unnamed.SceneDimens
import unnamed.SceneInvalidBinding
import unnamed.ScreenHelper
import unnamed.HalfSpacingItemDecoration
import unnamed.SceneUiHelper
import unnamed.ToastType
import unnamed.ToastUtil
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.uicommoncomponents.R as UiCommonR

@AndroidEntryPoint
class SceneInvalidFragment : Hilt_SceneInvalidFragment() {

    companion object {
        private const val TAG = "SceneInvalidFragment"
        /**
         * Argument key read by setupList and onDeleteClicked; when arguments or the key are
         * missing, false is used, which selects automation mode.
         */
        private const val KEY_IS_MANUAL = "extra_is_manual"

        @JvmStatic
        fun newInstance(isManual: Boolean): SceneInvalidFragment {
            return SceneInvalidFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_MANUAL, isManual)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; setupList, called from onViewCreated, relies on that having run
     * first.
     */
    private lateinit var binding: SceneInvalidBinding

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes of
     * this fragment.
     */
    private val viewModel: InvalidSceneViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the no-title scene dialog
        // theme to take effect.
        setStyle(
            STYLE_NO_TITLE,
            BusinessR.style.scene_dialog_theme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        L.i(TAG, "onCreateView, " +
                "hash: ${DebugFormatter.hash(this)}, savedInstanceState is null? ${savedInstanceState == null}")

        // Inflated without a parent container.
        binding = SceneInvalidBinding.inflate(layoutInflater)
        applyListMargins(binding.rvSceneInvalid)
        binding.btnDelete.setOnClickListener(this::onDeleteClicked)
        binding.btnClose.setOnClickListener(this::onCloseClicked)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart because the dialog window exists by then.
        applyDialogWidth()

        if (dialog != null) {
            // Taps outside the sheet do not close it; only the close button, a deletion that
            // empties the list, or collapsing the sheet do.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.run {
                setWindowAnimations(UiCommonR.style.bottom_dialog_animation)
            }

            if (dialog is BottomSheetDialog) {

                // This is the Material bottom sheet container; setting its height to MATCH_PARENT
                // makes the sheet fill the screen.
                val bottomSheetInternal = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheetInternal!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

                (dialog as BottomSheetDialog).behavior.apply {
                    addBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, offset: Float) {
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // With peekHeight set to 0 below, a collapsed sheet has no visible
                            // height, so both collapsed and hidden states dismiss the dialog.
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                                dismissAllowingStateLoss()
                            }
                        }
                    })

                    // The sheet is forced to expanded on each start.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = 0
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment already registered under the same tag but not added is removed before this
        // one is shown.
        val originalDialogFragment = manager.findFragmentByTag(tag)
        if (originalDialogFragment != null && !originalDialogFragment.isAdded) {
            manager.beginTransaction().run {
                remove(originalDialogFragment)
                commit()
            }
        }
        // An IllegalStateException from super.show, as thrown when the manager has already saved
        // its state, is printed instead of crashing.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun applyDialogWidth() {
        dialog?.window?.run {
            attributes = attributes.apply {

                // Full screen width is applied only when the screen is large and the device is a
                // tablet; otherwise the window keeps the width from the theme.
                if (ScreenHelper.isLargeScreen() && ContextDeviceUtils.isTablet(this@SceneInvalidFragment.context)) {
                    width = ScreenHelper.getScreenSize(requireContext())[0]
                }

            }
        }
    }

    // Applies the theme's P4 spacing as horizontal margins of the list.
    private fun applyListMargins(view: View) {
        val layoutParams = view.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.marginStart = ThingThemeUtil.dp2px(view.context, ThingTheme.getDimen("P4"))
            layoutParams.marginEnd = ThingThemeUtil.dp2px(view.context, ThingTheme.getDimen("P4"))
        }
        view.layoutParams = layoutParams
    }

    private fun setupList() {
        // Only an explicit true selects manual scenes; anything else builds the automation list.
        if (arguments?.getBoolean(KEY_IS_MANUAL, false) == true) {
            val adapter = ManualSceneAdapter(object : OnInvalidManualClickListener {
                override fun onSceneClick(normalScene: NormalScene) {
                    // The scene detail is opened inside SceneLoginGuard.runWithContext; if
                    // sceneConstructService returns null, nothing opens.
                    SceneLoginGuard.runWithContext(requireActivity()) {
                        RouterHub.sceneConstructService()?.openSceneDetail(requireActivity(), normalScene.id)
                    }
                }
            })
            binding.rvSceneInvalid.run {
                // Item animations are turned off for this list.
                itemAnimator = null
                this.adapter = adapter
                layoutManager = GridLayoutManager(requireActivity(),
                    SceneDimens.getSpanCount(ScreenHelper.isLargeScreen(), requireActivity(), false, "homepage_scene_one_click_span_count"
                    )
                )
                // Item spacing is 20 dp on large screens and 10 dp otherwise, converted to pixels
                // for the decoration.
                val margin =
                    SceneUiHelper.dp2px(requireActivity(), if (ScreenHelper.isLargeScreen()) 20f else 10f)
                addItemDecoration(HalfSpacingItemDecoration(requireActivity(), margin))
            }
            // Null emissions are skipped; an empty list dismisses the dialog, so deleting every
            // invalid scene closes it, and any other list replaces the adapter contents.
            lifecycleScope.launchWhenStarted {
                viewModel.manualScenes().collect {
                    if (it != null) {
                        if (it.isEmpty()) {
                            dismissAllowingStateLoss()
                        } else {
                            adapter.submitList(it)
                        }
                    }
                }
            }
        } else {
            val adapter = AutoSceneAdapter(object : OnInvalidAutomationClickListener {
                override fun onSceneClick(sceneId: String) {

                    // The scene is looked up in the current automation list value; if it is not
                    // found, the click is ignored.
                    val scene =
                        viewModel.automationScenes().value?.firstOrNull { it.id == sceneId } ?: return
                    // 这里加判断条件类型是不可编辑的
                    SceneLoginGuard.runWithContext(requireActivity()) {
                        // The detail page opens only when checkConditions accepts the scene's
                        // conditions.
                        if (ActionDescriber.checkConditions(scene.conditions, requireActivity())) {
                            RouterHub.sceneConstructService()
                                ?.openSceneDetail(requireActivity(), sceneId)
                        }
                    }
                }
            })
            binding.rvSceneInvalid.run {
                itemAnimator = null
                this.adapter = adapter
                layoutManager = GridLayoutManager(requireActivity(),
                    SceneDimens.getSpanCount(ScreenHelper.isLargeScreen(), requireActivity(), false, "homepage_scene_auto_card_span_count"
                    )
                )
                // Same spacing rule as the manual list: 20 dp on large screens, 10 dp otherwise.
                val margin =
                    SceneUiHelper.dp2px(requireActivity(), if (ScreenHelper.isLargeScreen()) 20f else 10f)
                addItemDecoration(HalfSpacingItemDecoration(requireActivity(), margin))
            }
            // Same handling as the manual list: null is skipped, an empty list dismisses the
            // dialog and any other list is submitted.
            lifecycleScope.launchWhenStarted {
                viewModel.automationScenes().collect {
                    if (it != null) {
                        if (it.isEmpty()) {
                            dismissAllowingStateLoss()
                        } else {
                            adapter.submitList(it)
                        }
                    }
                }
            }
            // 弹出禁止删除的场景模式
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.undeletableScenes().collect {
                        // Builds a numbered list with one scene per line. For scenes "A" and "B"
                        // the text is "1. A\n2. B" once the trailing newline is trimmed. The
                        // dialog title carries the count, here 2.
                        val sb = StringBuilder()
                        it.forEachIndexed { index, scene ->
                            sb.append(index + 1).append(". ").append(scene.name).append("\n")
                        }
                        sb.toString().run {
                            if (endsWith("\n")) {
                                substring(0, length - 1)
                            } else {
                                this
                            }
                        }.apply {
                            L.i(TAG, "Not delete geofence scene: $this")
                            // Shown again each time the flow emits; text is left-aligned via
                            // Gravity.START.
                            SceneUiHelper.showInfoDialog(requireActivity(),
                                this,
                                getString(R.string.scene_undeletable_count, it.size),
                                BusinessR.string.scene_dialog_confirm,
                                gravity = Gravity.START
                            )
                        }

                    }
                }
            }
        }

        // Delete results are collected in both modes. Error shows the exception message, Success
        // shows a success toast, and Loading and any other result do nothing.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteResult().collect {
                    when (it) {
                        is Result.Loading -> {
                            /**
                             * 暂未支持loading展示
                             */
                        }

                        is Result.Error -> {
                            ToastUtil.show(requireActivity(), it.exception.message)
                        }

                        is Result.Success -> {
                            SceneUiHelper.showToast(requireActivity(),
                                getString(BusinessR.string.thing_del_scene_succ),
                                ToastType.SUCCESS
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    /**
     * Deletion runs only after the user confirms. It uses the same mode flag as setupList, so it
     * deletes the kind of scenes the dialog lists.
     */
    private fun onDeleteClicked(view: View) {
        SceneLoginGuard.runWithContext(requireActivity()) {
            SceneUiHelper.showConfirmDialog(requireActivity(), getString(BusinessR.string.thing_scene_delete_tip),
                getString(BusinessR.string.scene_delete_dialog_message), onConfirm = {
                viewModel.deleteInvalidScenes(isManualScene = arguments?.getBoolean(KEY_IS_MANUAL, false) ?: false, requireActivity())
            })
        }
    }

    private fun onCloseClicked(view: View) {
        // Dismisses with state loss allowed, so closing does not throw if the fragment state has
        // already been saved.
        dismissAllowingStateLoss()
    }
}
