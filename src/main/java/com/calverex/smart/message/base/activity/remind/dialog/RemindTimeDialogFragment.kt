/*
 * Dialog with two pickers, one for hours from 0 to 23 and one for minutes from 0 to 59, filled
 * from the "minute" argument set by newInstance. On confirm, it turns the picked values back into
 * a total minute count and publishes it through the RemindTimeViewModel shared with the host
 * activity, which saves it. Views are looked up through viewCache, which is cleared in
 * onDestroyView. On large screens, onStart widens the window to the full screen width.
 */
package com.calverex.smart.message.base.activity.remind.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import com.calverex.smart.message.R
import com.calverex.smart.widget.ThingPicker
import unnamed.DeviceCapabilities
import unnamed.AppDeviceUtils
import unnamed.RemindTimeViewModel

class RemindTimeDialogFragment : DialogFragment() {
    /**
     * Holds views of the current view hierarchy only; it is cleared in onDestroyView so a
     * recreated view never reuses views from the old one.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Scoped to the host activity's store rather than the fragment's, so selectMinute reaches the
     * instance the activity observes.
     */
    private val timeViewModel by createViewModelLazy(
        viewModelClass = RemindTimeViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    companion object {
        @JvmStatic
        fun newInstance(defaultMinute: Int): RemindTimeDialogFragment {
            val fragment = RemindTimeDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt("minute", defaultMinute)
            }
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.RemindTimeDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_remind_time, container)
    }

    override fun onStart() {
        super.onStart()
        // Only large screens get an explicit width; otherwise the window keeps the size from the
        // RemindTimeDialog theme.
        if (DeviceCapabilities.isLargeScreen(requireContext())) {
            val screenWidth = AppDeviceUtils.getScreenWidth(requireContext())
            dialog?.window?.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 1 only when there are no arguments. Example: 150 splits into hour 2 and
        // min 30.
        val minute = arguments?.getInt("minute") ?: 1
        val hour = minute / 60
        val min = minute % 60
        // 小时最大为 23
        val curHour = if (hour > 23) {
            23
        } else {
            hour
        }
        // Unit labels that the formatters place after the number, as in "5 " followed by the hour
        // label.
        val minute1 = getString(R.string.thing_minute)
        val hour1 = getString(R.string.thing_hour)
        // 用于设置每列数据的显示
        (getCachedView(R.id.hour_picker) as ThingPicker).setFormatter(ThingPicker.Formatter { value: Int ->
            return@Formatter formatHour(hour1, value)
        })
        (getCachedView(R.id.hour_picker) as ThingPicker).setMinValue(0)
        (getCachedView(R.id.hour_picker) as ThingPicker).setMaxValue(23)
        (getCachedView(R.id.hour_picker) as ThingPicker).setValue(curHour)
        (getCachedView(R.id.hour_picker) as ThingPicker).setShowItemCount(3)
        (getCachedView(R.id.minute_picker) as ThingPicker).setFormatter(ThingPicker.Formatter { value: Int ->
            return@Formatter formatMinute(minute1, value)
        })
        (getCachedView(R.id.minute_picker) as ThingPicker).setMinValue(0)
        (getCachedView(R.id.minute_picker) as ThingPicker).setMaxValue(59)
        (getCachedView(R.id.minute_picker) as ThingPicker).setValue(min)
        (getCachedView(R.id.minute_picker) as ThingPicker).setShowItemCount(3)

        (getCachedView(R.id.dialog_background) as FrameLayout).setOnClickListener {
            onBackgroundClick(it)
        }
        (getCachedView(R.id.cancel_button) as TextView).setOnClickListener {
            onCancelClick(it)
        }
        (getCachedView(R.id.confirm_button) as TextView).setOnClickListener {
            onConfirmClick(it)
        }
    }


    private fun formatHour(hour: String, i: Int): String {
        return "$i $hour"
    }

    private fun formatMinute(minute: String, i: Int): String {
        return "$i $minute"
    }


    /**
     * Uses getView(), so before onCreateView or after onDestroyView it returns null without
     * caching anything.
     */
    fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = getView()?.findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun onBackgroundClick(it: View) {
        dismiss()
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    /**
     * The result is hour * 60 + min, from 0 to 1439; for example, 2 and 30 give 150.
     */
    private fun onConfirmClick(it: View) {
        dismiss()
        val hour = (getCachedView(R.id.hour_picker) as ThingPicker).getValue()
        val min = (getCachedView(R.id.minute_picker) as ThingPicker).getValue()
        val minute = hour * 60 + min
        timeViewModel.selectMinute(minute)
    }
}
