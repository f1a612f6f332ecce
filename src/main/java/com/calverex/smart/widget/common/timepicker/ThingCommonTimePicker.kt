/*
 * Wraps a platform TimePicker in 12-hour mode and converts between its 0..23 hour and the bean's
 * 12-hour hour with an am/pm flag.
 */
package com.calverex.smart.widget.common.timepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TimePicker
import com.calverex.smart.widget.common.timepicker.bean.ThingCommonTimePickerBean
import java.util.Calendar

/** A 12-hour time picker (the platform's spinner); null sets it to the current time. */
class ThingCommonTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val picker = TimePicker(context).also {
        it.setIs24HourView(false)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPickerTime(bean: ThingCommonTimePickerBean?) {
        if (bean == null) {
            val now = Calendar.getInstance()
            picker.hour = now.get(Calendar.HOUR_OF_DAY)
            picker.minute = now.get(Calendar.MINUTE)
        } else {
            // 12 becomes 0 before the pm offset is added: 12 am gives 0, 12 pm gives 12 and 3 pm
            // gives 15.
            picker.hour = bean.selectHour % 12 + if (bean.selectAmPm == 1) 12 else 0
            picker.minute = bean.selectMinute
        }
    }

    fun getPickerTimeBean(): ThingCommonTimePickerBean {
        val hour = picker.hour
        // The reverse mapping: hour 0 gives 12 am, 12 gives 12 pm and 13 gives 1 pm.
        return ThingCommonTimePickerBean(if (hour % 12 == 0) 12 else hour % 12, picker.minute, if (hour < 12) 0 else 1)
    }
}
