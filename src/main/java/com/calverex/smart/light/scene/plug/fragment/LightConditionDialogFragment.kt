/*
 * Shows a dialog of condition types for a scene and turns the user's pick into a picker page whose
 * result is added to the condition list. newInstance packs the scheme, room and scene type, and
 * onViewCreated reads them back. onViewCreated also builds a ConditionViewModel from the host
 * activity's store and feeds its item flow into the adapter. Clicking an item opens either the
 * condition page or the device chooser, both wired to resultLauncher. handleActivityResult then
 * parses the returned JSON into SceneCondition objects, adds them to the view model's list and
 * dismisses the dialog.
 */
package com.calverex.smart.light.scene.plug.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.business.service.SceneConditionService
import com.calverex.smart.scene.business.service.SceneDeviceService
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.device.DeviceChooseParams
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ConditionListAdapter as ConditionAdapter
import unnamed.ConditionViewModel
import unnamed.ConditionViewModelProvider
import unnamed.ContextDeviceUtils
import unnamed.LifecycleScopes
import unnamed.SceneLayoutBinding
import unnamed.ScreenHelper
import unnamed.ServiceLocator
import unnamed.SceneUiHelper
import com.calverex.smart.light.scene.plug.R as LightSceneR

/**
 * Dialog that lets the user pick a condition type for a scene.
 * @property conditionViewModel ConditionViewModel
 * @property binding SceneLayoutBinding
 * @property sceneScheme OperateSceneSchemeEnum?
 */
@AndroidEntryPoint
class LightConditionDialogFragment : Hilt_LightConditionDialogFragment() {
    /**
     * Assigned in onViewCreated, so it must not be read before the view exists;
     * handleActivityResult depends on this because results only arrive after a picker was opened
     * from this view.
     */
    private lateinit var conditionViewModel: ConditionViewModel
    private lateinit var binding: SceneLayoutBinding
    private var sceneScheme: OperateSceneSchemeEnum? = null

    /**
     * Registered as a field initializer, since the Activity Result API needs registration before
     * the fragment starts. It is handed to both picker services so their replies come back to
     * handleActivityResult.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * A RESULT_OK reply can carry up to two JSON extras. The timer one is added first, then the
     * device one, each by copying the current list, appending and passing the copy to
     * setConditions. Any other result code adds nothing, and the dialog is dismissed in every
     * case.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val deviceResult = result.data
            val conditionStr =
                deviceResult?.extras
                    ?.getString(
                        "extra_device_condition_data_result",
                    )
            val conditionTimerStr =
                deviceResult?.extras
                    ?.getString(
                        "extra_timer_condition_data_result",
                    )
            conditionTimerStr?.let {
                val sceneCondition = JSON.parseObject(conditionTimerStr, SceneCondition::class.java)
                // toMutableList builds a new list, so the flow's current value is not changed in
                // place; the new list is published only through setConditions.
                val list = conditionViewModel.getConditionListFlow().value.toMutableList()
                list.add(sceneCondition)
                conditionViewModel.setConditions(list)
            }

            if (conditionStr != null) {
                val sceneCondition = JSON.parseObject(conditionStr, SceneCondition::class.java)
                val list = conditionViewModel.getConditionListFlow().value.toMutableList()
                list.add(sceneCondition)
                conditionViewModel.setConditions(list)
            }
        }
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            operateSceneSchemeEnum: OperateSceneSchemeEnum,
            roomId: Long?,
            sceneType: Int,
        ): LightConditionDialogFragment {
            // A null roomId is stored as 0L, so the reader in onViewCreated gets 0 for both a
            // missing room and room 0.
            return LightConditionDialogFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(
                            "extra_operate_schema",
                            operateSceneSchemeEnum,
                        )
                        putLong(
                            "roomId",
                            roomId ?: 0L,
                        )
                        putInt(
                            "sceneType",
                            sceneType,
                        )
                    }
            }
        }
    }

    /**
     * Only on a tablet in landscape is topLayout resized. Its height becomes half of
     * SceneUiHelper.getHeight (1600 gives 800), or WRAP_CONTENT when that is 0, and its width
     * takes the first entry of getScreenSize. Outside taps then close the dialog. The isAdded
     * check skips all of this when the fragment is detached.
     */
    private fun updateDialogSize() {
        if (!isAdded) return

        if (ScreenHelper.isTablet() && ContextDeviceUtils.isLandscape(context)) {
            val layoutParams = binding.topLayout.layoutParams
            layoutParams.height =
                if (SceneUiHelper.getHeight(requireActivity()) != 0) SceneUiHelper.getHeight(requireActivity()) / 2 else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ScreenHelper.getScreenSize(requireActivity())[0]
            binding.topLayout.layoutParams = layoutParams
            dialog!!.setCanceledOnTouchOutside(true)
        }
    }

    override fun getTheme() = R.style.scene_dialog_theme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            SceneLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null scheme argument falls back to SCHEMA_NORMAL before the cast.
        sceneScheme = (arguments?.getSerializable("extra_operate_schema")
            ?: OperateSceneSchemeEnum.SCHEMA_NORMAL) as OperateSceneSchemeEnum

        val viewModelOwner = requireActivity()
        conditionViewModel =
            ConditionViewModelProvider.create(
                viewModelOwner.viewModelStore,
                viewModelOwner.defaultViewModelProviderFactory,
                viewModelOwner.defaultViewModelCreationExtras,
            )

        // Starts loading the items that the collector at the end of this method hands to the
        // adapter.
        conditionViewModel.loadConditionItems()

        updateDialogSize()
        // Clicking the root view closes the dialog
        binding.root.setOnClickListener { onCloseClick(it) }
        // getLong gives 0 when the key is absent; the value is null only when there are no
        // arguments at all.
        val roomId = arguments?.getLong("roomId")

        // Scene type 6 maps to 130, 7 maps to 132, and anything else, including a null type from
        // missing arguments, maps to 129.
        val sceneType = arguments?.getInt("sceneType")

        // Condition filter code handed on to the condition pickers
        val conditionType =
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
            }
        // Clicks are routed by entityType: type 1 opens the device chooser, and type 6 and all
        // others open the condition page. Every route passes conditionType and resultLauncher. A
        // disabled item shows a toast and stops, except a type-1 item when fewer than three
        // conditions exist, which still opens the chooser.
        val adapter = ConditionAdapter { condition ->
            when (condition.entityType) {
                6 -> {
                    if (condition.disable) {
                        val listSize = conditionViewModel.getConditionListFlow().value.size
                        // With three or more conditions the limit tip is shown; below that the
                        // generic not-supported text is used.
                        val message =
                            if (listSize >= 3) {
                                getString(LightSceneR.string.light_scene_condition_limit_tip)
                            } else {
                                getString(R.string.scene_condition_not_support_add)
                            }
                        SceneUiHelper.showToast(requireContext(), message)
                        return@ConditionAdapter
                    }
                    (ServiceLocator.getService(SceneConditionService::class.java.name) as SceneConditionService).openConditionPage(
                        requireActivity(),
                        0,
                        null,
                        false,
                        conditionType,
                        resultLauncher,
                    )
                }
                1 -> {
                    if (condition.disable) {
                        val listSize = conditionViewModel.getConditionListFlow().value.size
                        if (listSize >= 3) {
                            SceneUiHelper.showToast(
                                requireContext(),
                                getString(LightSceneR.string.light_scene_condition_limit_tip),
                            )
                            return@ConditionAdapter
                        }
                    }
                    (ServiceLocator.getService(SceneDeviceService::class.java.name) as SceneDeviceService).openDeviceChoose(
                        requireActivity(),
                        resultLauncher,
                        DeviceChooseParams(
                            1,
                            CONDITION_STYLE_TRIGGER,
                            null,
                            sceneScheme ?: OperateSceneSchemeEnum.SCHEMA_NORMAL,
                            false,
                            conditionType,
                            roomId,
                        ),
                    )
                }
                else -> {
                    if (condition.disable) {
                        SceneUiHelper.showToast(
                            requireContext(),
                            getString(
                                R.string.scene_condition_not_support_add,
                            ),
                        )
                        return@ConditionAdapter
                    }
                    (ServiceLocator.getService(SceneConditionService::class.java.name) as SceneConditionService).openConditionPage(
                        requireActivity(),
                        0,
                        null,
                        false,
                        conditionType,
                        resultLauncher,
                    )
                }
            }
        }

        // Each list emitted by the item flow replaces the adapter's contents through submitList.
        binding.recyclerView.adapter = adapter
        LifecycleScopes.of(this).launchWhenStarted {
            conditionViewModel.getConditionItemsFlow().collect {
                adapter.submitList(it)
            }
        }
    }

    /**
     * Dismisses the dialog when the root view is clicked
     * @param view View
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }
}
