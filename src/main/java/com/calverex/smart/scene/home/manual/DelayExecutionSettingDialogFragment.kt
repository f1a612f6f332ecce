/*
 * Shows a dialog for picking a delay in hours and minutes for a scene, either from a two-column
 * grid of preset options or from an hour picker and a minute picker, and saves it as a delay job.
 * onViewCreated builds the views, starts the collectors and only then asks the view model for the
 * last delay, so that first emission is observed. Every choice is reported to the view model
 * through updateDelayData. Emissions with the manual flag false are written back into the pickers;
 * picker edits send true and are not. Saving checks for a non-zero delay, calls addDelayJob, and
 * the result flow shows a toast and dismisses on success.
 */
package com.calverex.smart.scene.home.manual

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.widget.ThingPicker
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import unnamed.DelayExecutionSettingBinding
import unnamed.DelayOptionsAdapter
import unnamed.ContextDeviceUtils
import unnamed.GridSpacingItemDecoration2
import unnamed.ScreenHelper
import unnamed.SceneUiHelper
import unnamed.ToastType

@AndroidEntryPoint
class DelayExecutionSettingDialogFragment : Hilt_DelayExecutionSettingDialogFragment() {
    companion object Factory2 {
        @JvmStatic
        fun newInstance(sceneId: String): DelayExecutionSettingDialogFragment {
            return DelayExecutionSettingDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_operate_scene_id", sceneId)
                }
            }
        }
    }

    /**
     * Null when the fragment has no arguments or the key is missing; onSaveClick then does
     * nothing.
     */
    private val sceneId: String? by lazy {
        arguments?.getString("extra_operate_scene_id")
    }

    /**
     * Reading this before initView assigns it throws, so initView must run before the delayOptions
     * collector submits a list.
     */
    private var delayOptionsAdapter: DelayOptionsAdapter by Delegates.notNull()

    private val viewModel by viewModels<DelayExecutionViewModel>()

    private lateinit var binding: DelayExecutionSettingBinding

    override fun getTheme(): Int {
        return R.style.DelayExecutionDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DelayExecutionSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeState()
        // Called after observeState so the collectors are already running when the loaded data is
        // emitted.
        viewModel.loadLastDelayData()
    }

    private fun applyDialogLayout() {
        // Guards against running while the fragment is detached, since requireActivity below would
        // throw.
        if (!isAdded) return
        val isTabletPortrait =
            unnamed.ScreenHelper.isPad() && unnamed.ContextDeviceUtils.isPortrait(context)

        // Only a tablet in portrait gets a full screen width content area, bottom gravity and
        // dismissal on outside touch; other devices keep the dialog theme's layout.
        if (isTabletPortrait) {
            binding.contentLayout.setLayoutParams(binding.contentLayout.layoutParams.apply {
                width = unnamed.ScreenHelper.getScreenSize(requireActivity())[0]
            })
            dialog?.apply {
                setCanceledOnTouchOutside(true)
                window?.apply {
                    setGravity(Gravity.BOTTOM)
                }
            }
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Each of the three collectors runs only while the view is at least STARTED and
            // restarts when it becomes visible again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.operationResults.collect {
                    when (it) {
                        is Result.Error -> {
                            unnamed.SceneUiHelper.showToast(
                                requireActivity(),
                                requireActivity().getString(com.calverex.smart.scene.home.R.string.scene_add_delay_fail),
                                unnamed.ToastType.ERROR
                            )
                        }

                        is Result.Success -> {
                            unnamed.SceneUiHelper.showToast(
                                requireActivity(),
                                requireActivity().getString(com.calverex.smart.scene.home.R.string.scene_add_delay_success),
                                unnamed.ToastType.SUCCESS
                            )
                            // Only success closes the dialog; after an error it stays open so the
                            // user can save again.
                            dismiss()
                        }

                        // Loading and any other result are ignored, so no progress is shown.
                        Result.Loading -> Unit

                        else -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.delayData.collect {
                    L.i("DelayExecutionSetting", "delayData on collect: $it")
                    // The destructured values are the manual flag, hour and minute, in that order.
                    val (isManual, hour, minute) = it
                    //只有在手动添加步骤的流程不需要改变小时和分钟
                    if (!isManual) {
                        // Runs before the values are set, so the minute is set within the range
                        // of this hour: an hour of 24 pins the minute picker at 0 and locks it.
                        updateHourPicker(hour)
                        binding.hourPicker.setValue(hour)
                        binding.minutePicker.setValue(minute)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.delayOptions.collect {
                    L.i("DelayExecutionSetting", "delayOptions on collect: $it")
                    // An empty list is skipped, so the adapter keeps whatever it showed before.
                    if (it.isNotEmpty()) {
                        delayOptionsAdapter.submitList(it)
                    }
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.root.setOnClickListener { onCancelClick(it) }
        binding.toolbar.also { toolbar ->
            toolbar.setTitleRes(R.string.scene_delay_execution)
                .hideShadow()
                .addLeftAction(
                    ToolbarBean(
                        ToolbarActionType.Text,
                        R.string.cancel,
                        ::onCloseClick
                    )
                )
        }
        binding.btnSave.also { button ->
            unnamed.SceneUiHelper.setOnSingleClickListener(button) {
                onSaveClick(it)
            }
        }
        delayOptionsAdapter = DelayOptionsAdapter(object : OnOptionSelectListener {
            override fun onSelect(index: Int, optionSeconds: Int) {
                // Seconds are split into whole hours and the remaining minutes, e.g. 5400 gives
                // hour 1 and minute 30, and 86400 gives hour 24 and minute 0. Seconds beyond a
                // whole minute are dropped.
                val hour = optionSeconds / 3600
                val minute = (optionSeconds / 60) % 60
                viewModel.updateDelayOptions(index)
                // The flag is false, so the delayData collector moves both pickers to the chosen
                // preset.
                viewModel.updateDelayData(false, hour, minute)
            }
        })
        binding.delayOptionsList.apply {
            itemAnimator = null
            adapter = delayOptionsAdapter
            // The span count here and the first argument of the decoration are both 2 and must be
            // changed together.
            layoutManager = GridLayoutManager(requireActivity(), 2)
            addItemDecoration(
                unnamed.GridSpacingItemDecoration2(
                    2,
                    requireContext().resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.item_spacing),
                    unnamed.SceneUiHelper.dp2px(
                        requireContext(),
                        5f
                    ),
                    false
                )
            )
        }
        binding.hourPicker.apply {
            // The hour range reaches 24 so a full day can be chosen; selecting 24 locks the minute
            // picker at 0.
            maxValue = 24
            minValue = 0
            wrapSelectorWheel = true
            setFormatter {
                formatHour(it)
            }

            // Picker edits pass true, so the delayData collector does not write the value back
            // into the pickers.
            setOnValueChangedListener { picker, oldVal, newVal ->
                onHourChanged(this, oldVal, newVal)
            }
        }
        binding.minutePicker.apply {
            minValue = 0
            maxValue = 59
            wrapSelectorWheel = true
            setFormatter {
                formatMinute(it)
            }
            setOnValueChangedListener { picker, oldVal, newVal ->
                onMinuteChanged(this, oldVal, newVal)
            }
        }

        applyDialogLayout()
    }

    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // 检查0h 0min是否都为0，如果都为0，则不进入
        if (binding.hourPicker.value == 0 && binding.minutePicker.value == 0) {
            unnamed.SceneUiHelper.showToast(
                requireActivity(),
                getString(com.calverex.smart.scene.business.R.string.scene_delay_not_zero)
            )
            return
        }
        sceneId?.also {
            // With no scene id the click has no effect and shows no message.
            viewModel.addDelayJob(it, binding.hourPicker.value, binding.minutePicker.value)
        }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun formatHour(value: Int): String {
        // Locale.US keeps ASCII digits whatever the device locale, e.g. 5 becomes "05".
        return "%02d".format(Locale.US, value)
    }

    private fun onHourChanged(picker: ThingPicker, oldValue: Int, newValue: Int) {
        onHourSelected(newValue, true)
    }

    private fun formatMinute(value: Int): String {
        return "%02d".format(Locale.US, value)
    }

    private fun onMinuteChanged(picker: ThingPicker, oldValue: Int, newValue: Int) {
        onMinuteSelected(newValue, true)
    }

    private fun onMinuteSelected(currentMinute: Int, isPickerChanged: Boolean) {
        // The new minute is paired with the hour picker's current value.
        viewModel.updateDelayData(isPickerChanged, binding.hourPicker.value, currentMinute)
    }

    private fun onHourSelected(currentHour: Int, isPickerChanged: Boolean) {
        // The minute picker is adjusted first, so the minute read next is already 0 when the hour
        // is 24; moving from 23:45 to 24 reports hour 24 and minute 0.
        updateHourPicker(currentHour)
        viewModel.updateDelayData(isPickerChanged, currentHour, binding.minutePicker.value)
    }

    private fun updateHourPicker(currentHour: Int) {
        // At 24 hours the minute range shrinks to a single 0 with no wrapping, so it cannot
        // scroll. Any other hour restores the full 0 to 59 range with wrapping.
        if (currentHour == 24) {
            binding.minutePicker.apply {
                //同步更新minute picker
                value = 0
                //最大值和最小值都设置为0，不能被滚动
                maxValue = 0
                minValue = 0
                wrapSelectorWheel = false
            }
        } else {
            binding.minutePicker.apply {
                maxValue = 59
                minValue = 0
                wrapSelectorWheel = true
            }
        }
    }

}
