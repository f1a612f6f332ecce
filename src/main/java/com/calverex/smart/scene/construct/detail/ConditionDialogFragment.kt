package com.calverex.smart.scene.construct.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.condition.timer.TimerActivity
import com.calverex.smart.scene.condition.weather.WeatherListActivity
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.widget.common.cell.ThingCommonCell

/**
 * The scene editor's "add condition" menu: the condition kinds whose pages this app has (the schedule, i.e. the timer
 * page, the weather, and a device's state: the device condition menu); a pick opens its page on a new condition and
 * closes the menu.
 */
class ConditionDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(ThingCommonCell(requireContext()).apply {
                id = com.example.smarthome.R.id.scene_condition_add_timer
                title = getString(R.string.scene_condition_timer_title)
                setOnClickListener {
                    TimerActivity.start(requireActivity(), null, null, false, null, null)
                    dismiss()
                }
            })
            addView(ThingCommonCell(requireContext()).apply {
                title = getString(R.string.scene_condition_device_status_title)
                setOnClickListener {
                    val scheme = arguments?.getSerializable(EXTRA_OPERATE_SCHEMA) as? OperateSceneSchemeEnum
                    ConditionDeviceDialogFragment.newInstance(scheme ?: OperateSceneSchemeEnum.SCHEMA_NORMAL, CONDITION_STYLE_TRIGGER)
                        .show(requireActivity().supportFragmentManager, ConditionDeviceDialogFragment::class.java.name)
                    dismiss()
                }
            })
            addView(ThingCommonCell(requireContext()).apply {
                id = com.example.smarthome.R.id.scene_condition_add_weather
                title = getString(R.string.scene_condition_weather_change_title)
                setOnClickListener {
                    startActivity(Intent(requireContext(), WeatherListActivity::class.java))
                    dismiss()
                }
            })
        }

    companion object {
        private const val EXTRA_OPERATE_SCHEMA = "extra_operate_schema"

        /** The menu is the same for every scheme; the device condition menu is opened for the [scheme]. */
        @JvmStatic
        fun newInstance(scheme: OperateSceneSchemeEnum): ConditionDialogFragment = ConditionDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_OPERATE_SCHEMA, scheme) }
        }
    }
}
