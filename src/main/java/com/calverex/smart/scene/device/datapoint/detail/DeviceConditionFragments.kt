/*
 * Builds the views of a device condition's value page, all sharing the activity's
 * ConditionDatapointListViewModel and going through its state. The number fragment turns each
 * operator or typed value into updateValue, which clamps the value into the data point's min..max.
 * The option fragment lists the choices, and a tap selects one and confirms the condition at once,
 * which ends the activity. The struct property list redraws on each state change and sends a tap
 * on to the view model's property event. The number and option fragments read the state only once,
 * when their view is made, so the data point must be loaded before they are shown.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel
import com.calverex.smart.scene.model.constant.DatapointType

/** Lets the page hand a touch to its value page first (a touch outside the value's input ends the input). */
interface DeviceValueTypeFragmentBridge {
    /** Whether the value page took this ACTION_DOWN (given the focused view). */
    fun interceptTouchEvent(ev: MotionEvent, currentFocus: View?): Boolean
}

/**
 * The radio buttons follow this order; "==" is checked when the state holds no operator.
 */
private val OPERATORS = listOf("<", "==", ">")

/** A number data point (or struct property): the comparison (less, equal, greater) and a typed value in its range. */
open class DeviceValueTypeFragment : Fragment(), DeviceValueTypeFragmentBridge {
    // Scoped to the activity, so this is the same instance the activity loaded and that the
    // sibling fragments use.
    protected val viewModel: ConditionDatapointListViewModel by activityViewModels()
    private var input: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once; later state changes do not redraw these views, though the listeners below
        // read the current state.
        val data = viewModel.datapointUiState.value?.datapoint?.valueTypeData
        val box = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val operators = RadioGroup(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
        OPERATORS.forEach { op ->
            operators.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = op
                isChecked = op == (data?.operator ?: "==")
                // An operator change is sent with the value held in state, not the text in the
                // field.
                setOnCheckedChangeListener { _, checked -> if (checked) viewModel.updateValue(op, currentValue()) }
            })
        }
        box.addView(operators)
        input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            setText((data?.value ?: 0).toString())
            // Text that is not an Int, such as "" or "-", sends nothing, so the last value stays.
            // With min 0 and max 100, typing 250 stores 100 while the field still shows 250.
            doAfterTextChanged { text -> text?.toString()?.toIntOrNull()?.let { viewModel.updateValue(currentOperator(), it) } }
        }
        box.addView(input)
        box.addView(TextView(requireContext()).apply { text = "${data?.min} - ${data?.max} ${data?.unit.orEmpty()}" })
        return box
    }

    private fun currentValue(): Int = viewModel.datapointUiState.value?.datapoint?.valueTypeData?.value ?: 0

    private fun currentOperator(): String = viewModel.datapointUiState.value?.datapoint?.valueTypeData?.operator ?: "=="

    // Only acts while the number field has focus; otherwise false, and the touch goes on as usual.
    override fun interceptTouchEvent(ev: MotionEvent, currentFocus: View?): Boolean {
        val field = input ?: return false
        if (currentFocus !== field) return false
        val place = IntArray(2).also { field.getLocationOnScreen(it) }
        // Both sides are screen coordinates (rawX/rawY against getLocationOnScreen), edges
        // included.
        val inside = ev.rawX >= place[0] && ev.rawX <= place[0] + field.width && ev.rawY >= place[1] && ev.rawY <= place[1] + field.height
        if (inside) return false
        field.clearFocus()
        (requireContext().getSystemService(InputMethodManager::class.java))?.hideSoftInputFromWindow(field.windowToken, 0)
        // True tells the caller that the touch ended the input and was taken.
        return true
    }
}

/** A temperature data point: the same comparison and value, in the data point's degrees. */
class DeviceTempTypeFragment : DeviceValueTypeFragment()

/** A switch or option data point: its options; a tap on one chooses it and confirms the condition. */
class DeviceOtherTypeFragment : Fragment() {
    private val viewModel: ConditionDatapointListViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set by newInstance; requireArguments throws if the fragment was made any other way.
        val genre = requireArguments().getInt(ARG_GENRE)
        val bizType = requireArguments().getInt(ARG_BIZ_TYPE)
        val box = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Calculated-value unit items (virtualItem) are not offered here; isSelected marks the
        // option already chosen.
        viewModel.datapointUiState.value?.datapoint?.otherTypeData.orEmpty().filter { it.virtualItem != true }.forEach { item ->
            box.addView(TextView(requireContext()).apply {
                text = item.text
                setPadding(48, 40, 48, 40)
                isClickable = true
                isSelected = item.checked
                setOnClickListener {
                    // Must come before confirmCondition, which takes the first checked option.
                    // Without it, the old choice would be saved, or nothing if none was checked.
                    viewModel.selectOption(item)
                    viewModel.confirmCondition(requireActivity(), genre, bizType)
                }
            })
        }
        return box
    }

    companion object {
        private const val ARG_GENRE = "condition_genre"
        private const val ARG_BIZ_TYPE = "biz_type"

        @JvmStatic
        fun newInstance(conditionGenre: Int, bizType: Int) = DeviceOtherTypeFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_GENRE, conditionGenre)
                putInt(ARG_BIZ_TYPE, bizType)
            }
        }
    }
}

/** A struct data point: its properties; a tap on one opens its page. */
class DeviceStructTypePropertyListFragment : Fragment() {
    private val viewModel: ConditionDatapointListViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val box = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Collects only while the view is started. Each new state clears and rebuilds every row.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.datapointUiState.collect { state ->
                box.removeAllViews()
                state?.datapoint?.structTypeData?.properties.orEmpty().forEach { property ->
                    box.addView(TextView(requireContext()).apply {
                        // A summary such as " > 30°C" is shown only for number properties that
                        // setPropertyConfiguring has marked as configuring.
                        val value = property.valueData?.takeIf { property.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE && property.configuring == true }
                        text = property.basicData.propertyOption + (value?.let { " ${it.operator} ${it.value}${it.unit.orEmpty()}" } ?: "")
                        setPadding(48, 40, 48, 40)
                        isClickable = true
                        setOnClickListener { viewModel.showProperty(property.basicData.propertyKey) }
                    })
                }
            }
        }
        return box
    }

    companion object {
        @JvmStatic
        fun newInstance(conditionGenre: Int) = DeviceStructTypePropertyListFragment().apply {
            // Uses the same key string as DeviceOtherTypeFragment's ARG_GENRE.
            arguments = Bundle().apply { putInt("condition_genre", conditionGenre) }
        }
    }
}
