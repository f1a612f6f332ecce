/*
 * Lets the user pick a duration as hours, minutes and seconds, capped by a maximum passed in the
 * launching intent, and returns it in seconds. start builds the intent with the maximum, the
 * initial window and a datapoint key. onCreate inflates the binding, wires the views and toolbar
 * in initView, then picks the short or long configuration depending on whether the maximum reaches
 * an hour. The configure methods cap each picker so the chosen time cannot pass the maximum, and
 * they adjust the lower columns whenever a higher column reaches its own limit. Confirm packs
 * getTimeWindow and the key into the result, while back cancels and clears the router callbacks.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.calverex.smart.scene.business.R
import com.calverex.smart.uispecs.R.id as UispecsId
import com.calverex.smart.uispecs.component.NumberPicker
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import unnamed.DeviceCalTypeBinding
import androidx.activity.result.ActivityResultLauncher as ResultCallback
import unnamed.RouterHub
import unnamed.TimeTransferUtils

@AndroidEntryPoint
class DeviceCalTypeActivity : DeviceDataPointActivity() {

    /**
     * These are assigned in initView from the binding root and stay null until onCreate runs it,
     * which is why later code reaches them through safe calls or !!.
     */
    private var hourLayout: RelativeLayout? = null
    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null
    private var secondLayout: RelativeLayout? = null
    private var secondPicker: NumberPicker? = null
    private lateinit var binding: DeviceCalTypeBinding

    private fun initView() {
        with(binding.root) {
            hourLayout = findViewById<View>(UispecsId.hour_layout) as RelativeLayout
            hourPicker = findViewById<View>(UispecsId.hour_picker) as NumberPicker
            minutePicker = findViewById<View>(UispecsId.minute_picker) as NumberPicker
            secondLayout = findViewById<View>(UispecsId.second_layout) as RelativeLayout
            secondPicker = findViewById<View>(UispecsId.second_picker) as NumberPicker
        }
        // These default ceilings of 59 are replaced by the configure method that onCreate calls,
        // depending on the maximum.
        minutePicker?.setMaxValue(59)
        secondPicker?.setMaxValue(59)
        binding.toolbar.apply {
            setTitle(resources.getString(R.string.thing_scene_dp_duration))
            // The toolbar back action reports RESULT_CANCELED, then goes through onBackPressed so
            // the router callbacks are cleared, and finish closes the screen.
            setBackListener {
                setResult(RESULT_CANCELED)
                onBackPressed()
                finish()
            }
            addRightAction(
                ToolbarBean(
                    ToolbarActionType.Text,
                    R.string.confirm,
                    TextType.Bold,
                    {
                        // The datapoint key received at launch is echoed back so the caller can
                        // tell which datapoint the window belongs to; a missing key becomes an
                        // empty string.
                        val resultIntent = Intent().apply {
                            putExtra("result_time_window", getTimeWindow())
                            putExtra(
                                "result_data_point_key",
                                intent.getStringExtra("extra_datapoint_key").orEmpty()
                            )
                        }
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                )
            )
        }
    }

    /**
     * Reads the three pickers and converts them through TimeTransferUtils.toSeconds; it must only
     * be called after initView has assigned the pickers, or the !! throws.
     */
    fun getTimeWindow(): Long {
        val hour = hourPicker!!.value
        val minute = minutePicker!!.value
        val second = secondPicker!!.value
        return TimeTransferUtils.toSeconds(intArrayOf(hour, minute, second)).toLong()
    }

    /**
     * Runs for both the system back action and the toolbar back listener; the confirm action
     * finishes without passing through here, so it leaves the routers registered.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Release the RN router callbacks registered for creating or editing a condition
        RouterHub.getRNRouterService()?.clearRouter("key_create_condition_router")
        RouterHub.getSceneRNRouterService()?.clearRouter("key_create_condition_router")
        RouterHub.getRNRouterService()?.clearRouter("key_edit_condition_router")
        RouterHub.getSceneRNRouterService()?.clearRouter("key_edit_condition_router")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceCalTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Both extras default to 0 when absent, so a missing maximum takes the short-duration
        // path.
        val maxSecond = intent.getLongExtra("extra_max_second", 0L)
        val timeWindow = intent.getLongExtra("extra_time_window", 0L)
        // Below one hour the hour column is hidden
        if (maxSecond < 3600L) {
            // For example, a maximum of 3599 stays on this path, while 3600 goes to
            // configureLongDuration with all three columns shown.
            configureShortDuration(maxSecond, timeWindow)
        } else {
            configureLongDuration(maxSecond, timeWindow)
        }
    }

    private fun configureShortDuration(maxSecond: Long, timeWindow: Long) {
        hourLayout?.visibility = View.GONE
        // Throughout, indexes 0, 1 and 2 of the split arrays are read as hours, minutes and
        // seconds.
        val maxTimeArray = TimeTransferUtils.splitSeconds(maxSecond.toInt())
        val timeArray = TimeTransferUtils.splitSeconds(timeWindow.toInt())
        val minute = timeArray[1]
        val second = timeArray[2]
        minutePicker?.setMaxValue(maxTimeArray[1])
        // Comparing the printed arrays checks that the initial window equals the maximum element
        // by element. Only then does the second column start capped at the maximum's seconds. That
        // cap is applied on the picker's next layout change and runs once, because the listener
        // removes itself.
        if (TextUtils.equals(java.util.Arrays.toString(maxTimeArray), java.util.Arrays.toString(timeArray))) {
            secondPicker?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    secondPicker?.setMaxValue(maxTimeArray[2])
                    secondPicker?.removeOnLayoutChangeListener(this)
                }
            })
        } else {
            secondPicker?.setMaxValue(59)
        }
        // Two-digit formatting, so 5 shows as 05.
        minutePicker?.setFormatter { value -> "%02d".format(Locale.US, value) }
        secondPicker?.setFormatter { value -> "%02d".format(Locale.US, value) }
        minutePicker?.setValue(minute)
        secondPicker?.setValue(second)
        // Seconds are capped only while minutes sit at the maximum's minutes; any lower minute
        // restores the full 0 to 59 range.
        minutePicker?.setOnValueChangedListener { _, _, newValue ->
            if (newValue == maxTimeArray[1]) {
                secondPicker?.setMaxValue(maxTimeArray[2])
            } else {
                secondPicker?.setMaxValue(59)
            }
        }
    }

    private fun configureLongDuration(maxSecond: Long, timeWindow: Long) {
        val maxTimeArray = TimeTransferUtils.splitSeconds(maxSecond.toInt())
        val timeArray = TimeTransferUtils.splitSeconds(timeWindow.toInt())
        val hour = timeArray[0]
        val minute = timeArray[1]
        val second = timeArray[2]
        // Hours are capped at the maximum's hour count; the minute and second ceilings depend on
        // whether the initial window equals the maximum.
        hourPicker?.setMaxValue(maxTimeArray[0])
        if (TextUtils.equals(java.util.Arrays.toString(maxTimeArray), java.util.Arrays.toString(timeArray))) {
            // This uses the same one-shot layout deferral as the short case, but it caps both
            // minutes and seconds and is hooked on the minute picker.
            minutePicker?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    minutePicker?.setMaxValue(maxTimeArray[1])
                    secondPicker?.setMaxValue(maxTimeArray[2])
                    minutePicker?.removeOnLayoutChangeListener(this)
                }
            })
        } else {
            minutePicker?.setMaxValue(59)
            secondPicker?.setMaxValue(59)
        }
        hourPicker?.setValue(hour)
        minutePicker?.setValue(minute)
        secondPicker?.setValue(second)
        // Reaching the top hour caps minutes, and caps seconds only if minutes already equal the
        // maximum's minutes; any other hour restores 59 for both.
        hourPicker?.setOnValueChangedListener { _, _, newValue ->
            if (newValue == maxTimeArray[0]) {
                minutePicker?.setMaxValue(maxTimeArray[1])
                if (minutePicker?.value == maxTimeArray[1]) {
                    secondPicker?.setMaxValue(maxTimeArray[2])
                }
            } else {
                minutePicker?.setMaxValue(59)
                secondPicker?.setMaxValue(59)
            }
        }
        // Seconds are capped only when the hour and the new minute both sit at the maximum's
        // values, so the cap cannot apply below the top hour.
        minutePicker?.setOnValueChangedListener { _, _, newValue ->
            if (hourPicker?.value == maxTimeArray[0] && newValue == maxTimeArray[1]) {
                secondPicker?.setMaxValue(maxTimeArray[2])
            } else {
                secondPicker?.setMaxValue(59)
            }
        }
    }

    companion object {
        /**
         * Uses the launcher when one is given so the caller receives the result; without one the
         * activity is started plainly and its result has no receiver. The three extras written
         * here are the ones onCreate and the confirm action read back.
         */
        fun start(
            context: Context,
            datapointKey: String,
            maxSecond: Long,
            timeWindow: Long,
            resultLauncher: ResultCallback<Intent>?
        ) {
            val intent =
                Intent(context, DeviceCalTypeActivity::class.java).apply {
                    putExtra("extra_max_second", maxSecond)
                    putExtra("extra_time_window", timeWindow)
                    putExtra("extra_datapoint_key", datapointKey)
                }
            // launch returns Unit, so the elvis branch runs only when resultLauncher is null.
            resultLauncher?.launch(intent) ?: context.startActivity(intent)
        }
    }
}
