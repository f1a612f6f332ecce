/*
 * A start/end time range selector built from six number pickers in an inflated layout: an hour and
 * a minute picker for each end, plus AM/PM pickers used in 12-hour mode. Calling setStartEndTime
 * stores the two "HH:mm" strings, copies them into the static sStartTime and sEndTime, and then
 * sets each picker's range, initial value, two-digit formatter and change listener. Each listener
 * rebuilds its side's time, converts it to 24-hour form through TimeTransferUtils.to24Hour in
 * 12-hour mode, and reports both statics to the OnTimePickerChangeListener. The statics are shared
 * by every instance, so a change on one side reports the other side's last stored value, whichever
 * instance stored it.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

import java.util.Locale;

import unnamed.ContextDensityUtils;
import unnamed.TimeTransferUtils;

public class SETimerPicker extends LinearLayout {
    private Context mContext;

    private OnTimePickerChangeListener listener;

    /**
     * Times as given to setStartEndTime, expected as zero-padded 24-hour "HH:mm" text; they seed
     * the pickers and the AM/PM choice.
     */
    private String startTime;
    private String endTime;
    /**
     * Static, so shared by all instances: the latest 24-hour start and end times, set by
     * setStartEndTime or by any listener and sent together on each change.
     */
    private static String sStartTime;
    private static String sEndTime;

    private boolean isTimeMode12Hour = false;
    /**
     * Times as currently shown in the hour and minute pickers: 12-hour text in 12-hour mode,
     * otherwise the same as the 24-hour values; the listeners convert from these.
     */
    private String startTimeShow;
    private String endTimeShow;
    /**
     * Label of the selected AM/PM entry, compared with timeMode[0] to choose the flag passed to
     * to24Hour; stays empty until 12-hour mode sets it.
     */
    private String mStartMode = "";
    private String mEndMode = "";

    public SETimerPicker(Context context) {
        this(context, null);
    }

    /**
     * This constructor stores the context and inflates the layout that initView() looks up by
     * id.
     */
    public SETimerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, this);
    }

    private void init(Context context, ViewGroup rootView) {
        LayoutInflater factory = LayoutInflater.from(context);
        // Passing this view as root attaches the layout's pickers as children, which initView
        // later finds by id.
        factory.inflate(com.calverex.smart.ipc.camera.ui.R.layout.view_se_timer_picker, rootView);
    }

    public static void setsStartTime(String time) {
        sStartTime = time;
    }

    public static void setsEndTime(String time) {
        sEndTime = time;
    }

    public void setOnTimePickerChangeListener(OnTimePickerChangeListener listener) {
        this.listener = listener;
    }

    public void setStartEndTime(String startTime, String endTime) {
        setStartEndTime(false, startTime, endTime);
    }

    /**
     * Must be called before the pickers are usable, because ranges, values and listeners are set
     * only in initView; calling it again reconfigures the same pickers and replaces the hour and
     * minute listeners.
     */
    public void setStartEndTime(boolean timeMode12Hour, String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isTimeMode12Hour = timeMode12Hour;
        setsStartTime(startTime);
        setsEndTime(endTime);
        initView();
    }

    /**
     * Looks up the six pickers on each run; the AM/PM labels are read from resources into
     * timeMode, whose index 0 is AM and 1 is PM, matching the mode pickers' range of 0 to 1.
     */
    private void initView() {
        final NumberPicker mStartHourNP = (NumberPicker) findViewById(com.calverex.smart.ipc.camera.ui.R.id.start_hour_picker);
        final NumberPicker mStartMinuteNP = (NumberPicker) findViewById(com.calverex.smart.ipc.camera.ui.R.id.start_minute_picker);
        final NumberPicker mEndHourNP = (NumberPicker) findViewById(com.calverex.smart.ipc.camera.ui.R.id.end_hour_picker);
        final NumberPicker mEndMinuteNP = (NumberPicker) findViewById(com.calverex.smart.ipc.camera.ui.R.id.end_minute_picker);

        final NumberPicker mStartModeNP = (NumberPicker) findViewById(com.calverex.smart.ipc.camera.ui.R.id.start_mode_picker);
        final NumberPicker mEndModeNP = (NumberPicker) findViewById(com.calverex.smart.ipc.camera.ui.R.id.end_mode_picker);

        final String[] timeMode = {mContext.getString(com.calverex.smart.ipc.camera.ui.R.string.time_am),
                mContext.getString(com.calverex.smart.ipc.camera.ui.R.string.time_pm)};

        String[] startHM, endHM;
        if (isTimeMode12Hour) {
            // The toHour12 result is split the same way as 24-hour input, so both must contain a
            // colon; element 1 is read further down.
            startHM = TimeTransferUtils.toHour12(startTime).split(":");
            endHM = TimeTransferUtils.toHour12(endTime).split(":");

            startTimeShow = TimeTransferUtils.toHour12(startTime);
            endTimeShow = TimeTransferUtils.toHour12(endTime);

            mStartModeNP.setVisibility(View.VISIBLE);
            mStartModeNP.setMaxValue(1);
            mStartModeNP.setMinValue(0);
            // Chooses AM or PM by string comparison, so it relies on two-digit hours: "09:30"
            // sorts before "12:00" and gives 0 (AM), while "12:00" and "13:15" give 1 (PM).
            mStartModeNP.setValue(startTime.compareTo("12:00") < 0 ? 0 : 1);
            mStartModeNP.refreshSelector();
            mStartModeNP.setDisplayedValues(timeMode);
            mStartMode = mContext.getString(startTime.compareTo("12:00") < 0 ? com.calverex.smart.ipc.camera.ui.R.string.time_am : com.calverex.smart.ipc.camera.ui.R.string.time_pm);

            mEndModeNP.setVisibility(View.VISIBLE);
            mEndModeNP.setMaxValue(1);
            mEndModeNP.setMinValue(0);
            mEndModeNP.refreshSelector();
            mEndModeNP.setDisplayedValues(timeMode);
            mEndModeNP.setValue(endTime.compareTo("12:00") < 0 ? 0 : 1);
            mEndMode = mContext.getString(endTime.compareTo("12:00") < 0 ? com.calverex.smart.ipc.camera.ui.R.string.time_am : com.calverex.smart.ipc.camera.ui.R.string.time_pm);

            // The casts require these pickers to carry LinearLayout.LayoutParams, otherwise they
            // throw ClassCastException.
            LayoutParams endHourNPLP = (LayoutParams) mEndHourNP.getLayoutParams();
            endHourNPLP.leftMargin = 0;
            mEndHourNP.setLayoutParams(endHourNPLP);

            LayoutParams endMinuteLP = (LayoutParams) mEndMinuteNP.getLayoutParams();
            endMinuteLP.rightMargin = ContextDensityUtils.dp2px(getContext(), 25f);
            mEndMinuteNP.setLayoutParams(endMinuteLP);

            mStartModeNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The bounds check keeps the index inside timeMode. The 12-hour check matters
                    // because this listener stays attached if a later setStartEndTime switches to
                    // 24-hour mode, where nothing replaces it.
                    if (newVal < timeMode.length) mStartMode = timeMode[newVal];
                    if (isTimeMode12Hour) {
                        // Recomputes only the start side from the shown 12-hour time, passing 1
                        // when the label differs from timeMode[0] and 0 when it is the AM label.
                        sStartTime = TimeTransferUtils.to24Hour(!TextUtils.equals(mStartMode, timeMode[0]) ? 1 : 0, startTimeShow);
                    }
                    if (listener != null) {
                        listener.onChange(sStartTime, sEndTime);
                    }
                }
            });

            mEndModeNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (newVal < timeMode.length) mEndMode = timeMode[newVal];
                    if (isTimeMode12Hour) {
                        sEndTime = TimeTransferUtils.to24Hour(!TextUtils.equals(mEndMode, timeMode[0]) ? 1 : 0, endTimeShow);
                    }
                    if (listener != null) {
                        listener.onChange(sStartTime, sEndTime);
                    }
                }
            });
            // A 12-hour clock offers hours 1 to 12 and has no 0; the 24-hour branch uses 0 to 23.
            mStartHourNP.setMaxValue(12);
            mStartHourNP.setMinValue(1);

            mEndHourNP.setMaxValue(12);
            mEndHourNP.setMinValue(1);
        } else {
            startHM = startTime.split(":");
            endHM = endTime.split(":");

            mStartHourNP.setMaxValue(23);
            mStartHourNP.setMinValue(0);

            mEndHourNP.setMaxValue(23);
            mEndHourNP.setMinValue(0);

            // Without conversion, the shown and stored times are the same strings.
            startTimeShow = startTime;
            endTimeShow = endTime;
        }
        // A non-numeric hour only logs the exception and leaves the picker at its current value.
        try {
            mStartHourNP.setValue(Integer.parseInt(startHM[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Locale.US keeps the padded digits ASCII on any device locale; for example, 7 shows as
        // "07".
        mStartHourNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format(Locale.US, "%02d", i);
            }
        });
        mStartHourNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Builds zero-padded "HH:mm" from the new hour and the minute picker's current
                // value; for example, hour 7 and minute 5 give "07:05".
                String startTime = (newVal < 10 ? "0" + newVal : newVal) + ":"
                        + (mStartMinuteNP.getValue() < 10 ? "0" + mStartMinuteNP.getValue() : mStartMinuteNP.getValue());
                startTimeShow = startTime;
                // In 12-hour mode that text is 12-hour time, so it is converted with the current
                // AM/PM label before it is stored; otherwise it is stored unchanged.
                if (isTimeMode12Hour) {
                    sStartTime = TimeTransferUtils.to24Hour(!TextUtils.equals(mStartMode, timeMode[0]) ? 1 : 0, startTimeShow);
                } else {
                    sStartTime = startTime;
                }
                // Both ends are reported; the end value is whatever sEndTime last held.
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });

        mStartMinuteNP.setMaxValue(59);
        mStartMinuteNP.setMinValue(0);
        try {
            // startHM needs a second element, so input without a colon throws
            // ArrayIndexOutOfBoundsException here, which this catch does not handle.
            mStartMinuteNP.setValue(Integer.parseInt(startHM[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mStartMinuteNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format(Locale.US, "%02d", i);
            }
        });
        mStartMinuteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Mirrors the hour listener, pairing the new minute with the hour picker's current
                // value.
                String startTime = (mStartHourNP.getValue() < 10 ? "0" + mStartHourNP.getValue() : mStartHourNP.getValue()) + ":"
                        + (newVal < 10 ? "0" + newVal : newVal);
                startTimeShow = startTime;
                if (isTimeMode12Hour) {
                    sStartTime = TimeTransferUtils.to24Hour(!TextUtils.equals(mStartMode, timeMode[0]) ? 1 : 0, startTimeShow);
                } else {
                    sStartTime = startTime;
                }
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });

        try {
            // The end pickers repeat the start pickers' setup but write endTimeShow and sEndTime.
            mEndHourNP.setValue(Integer.parseInt(endHM[0]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEndHourNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format(Locale.US, "%02d", i);
            }
        });
        mEndHourNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // For example, hour 11 and minute 30 give "11:30"; in 12-hour mode with PM
                // selected, that text goes to to24Hour with flag 1.
                String endTime = (newVal < 10 ? "0" + newVal : newVal) + ":"
                        + (mEndMinuteNP.getValue() < 10 ? "0" + mEndMinuteNP.getValue() : mEndMinuteNP.getValue());
                endTimeShow = endTime;
                if (isTimeMode12Hour) {
                    sEndTime = TimeTransferUtils.to24Hour(!TextUtils.equals(mEndMode, timeMode[0]) ? 1 : 0, endTimeShow);
                } else {
                    sEndTime = endTime;
                }
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });

        mEndMinuteNP.setMaxValue(59);
        mEndMinuteNP.setMinValue(0);
        try {
            mEndMinuteNP.setValue(Integer.parseInt(endHM[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEndMinuteNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format(Locale.US, "%02d", i);
            }
        });
        mEndMinuteNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Pairs the new minute with the end hour picker's current value; the start value
                // sent with it comes from sStartTime.
                String endTime = (mEndHourNP.getValue() < 10 ? "0" + mEndHourNP.getValue() : mEndHourNP.getValue()) + ":"
                        + (newVal < 10 ? "0" + newVal : newVal);
                endTimeShow = endTime;
                if (isTimeMode12Hour) {
                    sEndTime = TimeTransferUtils.to24Hour(!TextUtils.equals(mEndMode, timeMode[0]) ? 1 : 0, endTimeShow);
                } else {
                    sEndTime = endTime;
                }
                if (listener != null) {
                    listener.onChange(sStartTime, sEndTime);
                }
            }
        });
    }
}
