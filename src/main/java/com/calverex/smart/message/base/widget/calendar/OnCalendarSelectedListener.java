package com.calverex.smart.message.base.widget.calendar;

import androidx.annotation.Nullable;

import java.util.Date;

/** Told the day range (or the single day) picked on ThingToolCalendarView. */
public interface OnCalendarSelectedListener {

    void onRangeSelected(@Nullable Date startDate, @Nullable Date endDate);

    void onSingleDateSelected(@Nullable Date startDate);
}
