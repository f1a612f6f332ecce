package com.calverex.smart.uispecs.component.timepicker;

/** Told the start and end times ("HH:mm", 24-hour) a time-range picker holds after each change. */
public interface OnTimePickerChangeListener {
    void onChange(String startTime, String endTime);
}
