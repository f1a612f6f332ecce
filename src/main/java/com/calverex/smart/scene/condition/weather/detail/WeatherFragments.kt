/*
 * Builds the weather condition's editing views in code: a number page (an operator and a typed
 * value), a temperature page (an operator and a picker), and an option list page. All three share
 * the activity's WeatherDetailViewModel. They read its current weather data once when the view is
 * built and push every change back through updateValue or checkEnum; saving is left to the view
 * model. The number page also implements WeatherValueTypeFragmentBridge, so the host can offer it
 * an ACTION_DOWN and a touch outside the focused input closes the keyboard.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.weather.detail.widget.LastInputEditText
import com.calverex.smart.scene.model.constant.WeatherType
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.WeatherEnumAdapter

/** Lets the page hand a touch to its value page first (a touch outside the value's input ends the input). */
interface WeatherValueTypeFragmentBridge {
    /** Whether the value page took this ACTION_DOWN (given the focused view). */
    fun interceptTouch(ev: MotionEvent, focus: View?): Boolean
}

/** The comparison of a number condition: less, equal or greater, as the condition's operator. */
private fun operatorGroup(context: Context, selected: String, onChange: (String) -> Unit) = RadioGroup(context).apply {
    // A fixed id lets the group be found again and its state restored.
    id = R.id.weather_operator
    orientation = LinearLayout.HORIZONTAL
    OPERATORS.forEach { operator ->
        addView(RadioButton(context).apply {
            id = View.generateViewId()
            text = operator
            // If selected is none of OPERATORS, no button starts checked. isChecked is set before
            // the listener, so the initial state calls no onChange.
            isChecked = operator == selected
            // Checking one button also fires the listener of the one being unchecked, so only the
            // checked one reports.
            setOnCheckedChangeListener { _, checked -> if (checked) onChange(operator) }
        })
    }
}

/**
 * This order is the buttons' order from left to right.
 */
private val OPERATORS = listOf("<", "==", ">")

/** A kind compared by number (e.g. wind speed): the operator and a typed value. */
class WeatherValueFragment : Fragment(), WeatherValueTypeFragmentBridge {
    private val viewModel: WeatherDetailViewModel by activityViewModels()
    private var input: LastInputEditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = viewModel.weatherDataFlow().value
        // A local var captured by both listeners keeps the operator in step between them; it
        // defaults to "==".
        var operator = data?.operator ?: "=="
        val edit = LastInputEditText(requireContext(), null).apply {
            id = R.id.weather_value_input
            inputType = InputType.TYPE_CLASS_NUMBER
            setText((data?.value ?: 0).toString())
            // Empty or non-numeric text is sent as 0.
            doAfterTextChanged { viewModel.updateValue(operator, it?.toString()?.toIntOrNull() ?: 0) }
        }
        input = edit
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(operatorGroup(context, operator) {
                operator = it
                // An operator change resends the current text value, so the view model always gets
                // both halves of the comparison.
                viewModel.updateValue(it, edit.text?.toString()?.toIntOrNull() ?: 0)
            })
            addView(edit)
        }
    }

    override fun interceptTouch(ev: MotionEvent, focus: View?): Boolean {
        val edit = input ?: return false
        // A touch only matters while this input has focus.
        if (focus !== edit) return false
        val bounds = Rect().also { edit.getGlobalVisibleRect(it) }
        // A touch inside the input is left to the input.
        if (bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) return false
        edit.clearFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(edit.windowToken, 0)
        // true tells the host that this touch was used up.
        return true
    }
}

/** The temperature condition: the operator and a temperature (-40 to 50). */
class WeatherTempFragment : Fragment() {
    private val viewModel: WeatherDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = viewModel.weatherDataFlow().value
        var operator = data?.operator ?: "=="
        val picker = NumberPicker(requireContext()).apply {
            id = R.id.weather_temp_picker
            minValue = 0
            // The picker's indices 0 to 90 stand for -40 to 50. For example, a stored 22 becomes
            // index 62 and shows "22", and a stored -50 is clamped to index 0, shown as -40.
            maxValue = MAX - MIN
            setFormatter { (it + MIN).toString() }
            value = ((data?.value ?: 0) - MIN).coerceIn(0, MAX - MIN)
            // Adding MIN turns the index back into a temperature.
            setOnValueChangedListener { _, _, new -> viewModel.updateValue(operator, new + MIN) }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(operatorGroup(context, operator) {
                operator = it
                viewModel.updateValue(it, picker.value + MIN)
            })
            addView(picker)
        }
    }

    companion object {
        private const val MIN = -40
        private const val MAX = 50

        fun newInstance(): WeatherTempFragment = WeatherTempFragment()
    }
}

/** A kind matched by option (e.g. sunrise or sunset): its options, one chosen. */
@AndroidEntryPoint
class WeatherEnumFragment : Hilt_WeatherEnumFragment() {
    private val viewModel: WeatherDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = WeatherEnumAdapter { subType -> viewModel.checkEnum(subType) }
        // The flow is collected only while the view is started. Each emission resubmits the
        // options, so the copy that checkEnum makes refreshes the check marks.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.weatherDataFlow().collect { adapter.submitList(it?.enumData.orEmpty()) }
        }
        return RecyclerView(requireContext()).apply {
            id = R.id.weather_enum_list
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    companion object {
        fun newInstance(type: WeatherType): WeatherEnumFragment = WeatherEnumFragment().apply {
            // The kind is stored as its string value under "extra_weather_type".
            arguments = Bundle().apply { putString("extra_weather_type", type.type) }
        }
    }
}
