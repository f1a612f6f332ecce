/*
 * Presents a start and end time range with hour and minute pickers, plus AM/PM pickers in 12-hour
 * mode, mirrors each choice into text labels and a range summary, and reports the range as 24-hour
 * strings. The constructor only inflates the layout, and nothing is wired until setTimeValues
 * stores the times and mode and runs setupPickers. Each picker listener rebuilds the clock string
 * for its side, derives selectedStart or selectedEnd, refreshes the summary through
 * TimeTransferUtils.getRangeText, and passes both values to the change listener. Given times are
 * split on a colon and compared with "12:00" as strings, so they must be zero-padded 24-hour
 * HH:mm.
 */
package com.calverex.smart.uispecs.component.timepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.NumberPicker;

import java.util.Locale;

import unnamed.ScreenUtils;
import unnamed.TimeTransferUtils;

public class SETimerPicker extends LinearLayout {

    /**
     * Times as given to setTimeValues, in 24-hour form; they seed the pickers, labels and the
     * first summary.
     */
    private String startTime;
    private String endTime;
    private boolean use12Hour = false;
    /**
     * Text of the period label shown for each side; any value not equal to the first label is
     * passed as flag 1 when converting back to 24-hour time.
     */
    private String startPeriod = "";
    private String endPeriod = "";
    /**
     * Clock string for each side as the pickers show it, in 12-hour form in 12-hour mode and
     * 24-hour form otherwise; fed to getRangeText and to24Hour.
     */
    private String startClock = "";
    private String endClock = "";
    private OnTimePickerChangeListener changeListener;
    /**
     * Latest 24-hour values sent to the listener; seeded in setTimeValues so an untouched side
     * reports its original time.
     */
    private String selectedStart;
    private String selectedEnd;
    private Context context;


    public SETimerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation attaches the layout's views as children of this LinearLayout, so the
        // findViewById calls in setupPickers search this view's own tree.
        inflateLayout(context, this);
    }

    private void inflateLayout(Context context, ViewGroup workspaceLayout) {
        LayoutInflater.from(context).inflate(R.layout.K, workspaceLayout);
    }

    private Typeface typeface;

    /**
     * setup start and end pickers
     */
    private void setupPickers() {
        // Loaded again on every setupPickers call and applied to the hour, minute and separator
        // labels of both sides.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        //start time
        final TextView startHour = (TextView) findViewById(R.id.N1);
        final TextView startMinute = (TextView) findViewById(R.id.P1);
        TextView startMinuteSemicolonTextView = (TextView) findViewById(R.id.O1);
        startHour.setTypeface(typeface);
        startMinute.setTypeface(typeface);
        startMinuteSemicolonTextView.setTypeface(typeface);
        startMinuteSemicolonTextView.setText(":");
        //end time
        final TextView endHour = (TextView) findViewById(R.id.v1);
        final TextView endMinute = (TextView) findViewById(R.id.x1);
        TextView endMinuteSemicolonTextView = (TextView) findViewById(R.id.w1);
        endHour.setTypeface(typeface);
        endMinute.setTypeface(typeface);
        endMinuteSemicolonTextView.setTypeface(typeface);
        endMinuteSemicolonTextView.setText(":");
        final TextView startTimeText = (TextView) findViewById(R.id.s1);

        //start
        final NumberPicker startHour24 = (NumberPicker) findViewById(R.id.R0);
        final NumberPicker startMinute60 = (NumberPicker) findViewById(R.id.S0);
        final NumberPicker startAM_PM = (NumberPicker) findViewById(R.id.T0);
        final TextView startAmPm = (TextView) findViewById(R.id.M1);
        //end
        final NumberPicker endHour24 = (NumberPicker) findViewById(R.id.g);
        final NumberPicker endMinute60 = (NumberPicker) findViewById(R.id.h);
        final NumberPicker endAM_PM = (NumberPicker) findViewById(R.id.i);
        final TextView endAmPm = (TextView) findViewById(R.id.u1);

        // Index 0 is the label picked for times before 12:00 and index 1 for the rest; both period
        // pickers display this array and index it by their value.
        String[] AM_PM = new String[]{context.getString(R.string.B),
                context.getString(R.string.C)};

        String startPickerValue = startTime;
        String endPickerValue = endTime;
        String[] start;
        String[] end;
        if (use12Hour) {
            // The toHour12 result is split on the colon: part 0 feeds the hour label and hour
            // picker, part 1 the minute label and minute picker.
            start = TimeTransferUtils.toHour12(startPickerValue).split(":");
            end = TimeTransferUtils.toHour12(endPickerValue).split(":");
            startHour.setText(start[0]);
            startMinute.setText(start[1]);
            startClock = TimeTransferUtils.toHour12(startTime);
            endHour.setText(end[0]);
            endMinute.setText(end[1]);
            endClock = TimeTransferUtils.toHour12(endTime);

            //am/pm set
            startAM_PM.setVisibility(VISIBLE);
            startAM_PM.setMaxValue(1);
            startAM_PM.setMinValue(0);
            // String comparison only works for zero-padded hours: "09:30" sorts before "12:00" and
            // selects 0, "13:05" selects 1, while "9:30" would sort after "12:00" because '9' is
            // greater than '1'.
            startAM_PM.setValue(
                    startTime.compareTo("12:00") < 0 ?
                            0 : 1
            );

            startAM_PM.A();
            startAM_PM.setDisplayedValues(AM_PM);
            startAmPm.setText(
                    startPickerValue.compareTo("12:00") < 0 ?
                            R.string.B : R.string.C
            );
            // The period is read back from the label so it is the exact resource text that later
            // gets compared with AM_PM[0].
            startPeriod = startAmPm.getText().toString();

            endAM_PM.setVisibility(VISIBLE);
            endAM_PM.setMaxValue(1);
            endAM_PM.setMinValue(0);
            endAM_PM.A();
            endAM_PM.setDisplayedValues(AM_PM);
            endAmPm.setVisibility(VISIBLE);

            //initial am/pm of the end time
            endAM_PM.setValue(
                    endPickerValue.compareTo("12:00") < 0 ?
                            0 : 1
            );

            endAmPm.setText((endPickerValue.compareTo("12:00") < 0 ?
                    R.string.B : R.string.C));
            endPeriod = endAmPm.getText().toString();

            // adjust layout for 12-hour mode
            LinearLayout.LayoutParams startHour24LP = (LinearLayout.LayoutParams) endHour24.getLayoutParams();
            startHour24LP.leftMargin = 0;
            endHour24.setLayoutParams(startHour24LP);

            LinearLayout.LayoutParams endMinute60LP = (LinearLayout.LayoutParams) endMinute60.getLayoutParams();
            endMinute60LP.rightMargin = ScreenUtils.dip2px(getContext(), 25f);
            endMinute60.setLayoutParams(endMinute60LP);

            //am/pm change listeners
            startAM_PM.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The bound check keeps a value outside the two-entry array from indexing past
                    // it; the period then keeps its previous text.
                    if (newVal < AM_PM.length) {
                        startAmPm.setText(AM_PM[newVal]);
                        startPeriod = AM_PM[newVal];
                    }
                    //dynamically modify start time
                    if (use12Hour) {
                        // The clock string stays in 12-hour form; the period flag passed with it
                        // is what lets to24Hour build the 24-hour value.
                        selectedStart = TimeTransferUtils.to24Hour(!TextUtils.equals(startPeriod, AM_PM[0]) ? 1 : 0, startClock);
                    }

                    if (changeListener != null) {
                        // In both period listeners the change listener is notified before the
                        // summary text is refreshed, the reverse of the hour and minute listeners.
                        changeListener.onChange(selectedStart, selectedEnd);
                    }
                    startTimeText.setText(TimeTransferUtils.getRangeText(getContext(), use12Hour, startAM_PM.getValue(), endAM_PM.getValue(), startClock,
                            endClock));
                }
            });

            endAM_PM.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (newVal < AM_PM.length) {
                        endAmPm.setText(AM_PM[newVal]);
                        endPeriod = AM_PM[newVal];
                    }

                    //dynamically modify end time
                    if (use12Hour) {
                        selectedEnd = TimeTransferUtils.to24Hour(!TextUtils.equals(endPeriod, AM_PM[0]) ? 1 : 0, endClock);
                    }

                    if (changeListener != null) {
                        changeListener.onChange(selectedStart, selectedEnd);
                    }
                    startTimeText.setText(TimeTransferUtils.getRangeText(getContext(), use12Hour, startAM_PM.getValue(), endAM_PM.getValue(), startClock,
                            endClock));
                }
            });
            //start
            startHour24.setMaxValue(12);
            startHour24.setMinValue(1);
            //end
            endHour24.setMaxValue(12);
            endHour24.setMinValue(1);

        } else {

            // In 24-hour mode the given times are split directly and used unchanged as the clock
            // strings.
            start = startTime.split(":");
            end = endTime.split(":");
            //start
            startHour24.setMaxValue(23);
            startHour24.setMinValue(0);
            //end
            endHour24.setMaxValue(23);
            endHour24.setMinValue(0);

            startClock = startTime;
            endClock = endTime;

            startHour.setText(start[0]);
            startMinute.setText(start[1]);

            endHour.setText(end[0]);
            endMinute.setText(end[1]);


        }

        // The first summary uses the original times and the current period picker values; later
        // updates pass startClock and endClock instead.
        startTimeText.setText(TimeTransferUtils.getRangeText(getContext(),use12Hour, startAM_PM.getValue(), endAM_PM.getValue(), startTime,
                endTime));
        //initialize the start value of the picker
        startHour24.setValue(Integer.parseInt(start[0]));
        //initialize the end value of the picker
        endHour24.setValue(Integer.parseInt(end[0]));

        //start hours
        startHour24.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (use12Hour) {
                    return String.valueOf(value);
                }
                // Locale.US keeps the padded digits ASCII whatever the device locale; 12-hour mode
                // shows hours unpadded.
                return String.format(Locale.US, "%02d", value);
            }
        });
        startHour24.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Rebuilds startClock from the new hour and the current minute picker,
                // zero-padding both: hour 7 and minute 5 give "07:05". In 12-hour mode the hour
                // label stays unpadded while startClock is padded.
                String hs = String.valueOf(newVal < 10 ? "0" + newVal : newVal);
                String ms = String.valueOf(startMinute60.getValue() < 10 ? "0" + startMinute60.getValue() : startMinute60.getValue());
                startClock = hs + ":" + ms;
                if (use12Hour) {
                    startHour.setText(newVal + "");
                } else {
                    startHour.setText(newVal < 10 ? "0" + newVal : newVal + "");
                }

                startMinute.setText(startMinute60.getValue() < 10 ? "0" + startMinute60.getValue() : startMinute60.getValue() + "");

                if (use12Hour) {
                    // 24-hour mode passes startClock through unchanged; 12-hour mode converts it
                    // with the current start period.
                    selectedStart = TimeTransferUtils.to24Hour(!TextUtils.equals(startPeriod, AM_PM[0]) ? 1 : 0, startClock);
                } else {
                    selectedStart = startClock;
                }

                startTimeText.setText(TimeTransferUtils.getRangeText(getContext(),use12Hour, startAM_PM.getValue(), endAM_PM.getValue(), startClock,
                        endClock));

                // Both values go out on every change, so selectedEnd stays the original end time
                // until an end picker moves.
                if (changeListener != null) {
                    changeListener.onChange(selectedStart, selectedEnd);
                }


            }
        });
        //Start minutes
        startMinute60.setMaxValue(59);
        startMinute60.setMinValue(0);
        startMinute60.setValue(Integer.parseInt(start[1]));
        startMinute60.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        //Minute selection event
        startMinute60.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The hour now comes from the hour picker and the minute from the new value, so
                // moving either start picker produces the same startClock.
                String hs = String.valueOf(startHour24.getValue() < 10 ? "0" + startHour24.getValue() : startHour24.getValue());
                String ms = String.valueOf(newVal < 10 ? "0" + newVal : newVal);
                startClock = hs + ":" + ms;
                if (use12Hour) {
                    startHour.setText(startHour24.getValue() + "");
                } else {
                    startHour.setText(startHour24.getValue() < 10 ? "0" + startHour24.getValue() : startHour24.getValue() + "");
                }

                startMinute.setText(newVal < 10 ? "0" + newVal : newVal + "");
                if (use12Hour) {
                    selectedStart = TimeTransferUtils.to24Hour(!TextUtils.equals(startPeriod, AM_PM[0]) ? 1 : 0, startClock);
                } else {
                    selectedStart = startClock;
                }
                startTimeText.setText(TimeTransferUtils.getRangeText(getContext(),use12Hour, startAM_PM.getValue(), endAM_PM.getValue(), startClock,
                        endClock));
                if (changeListener != null) {
                    changeListener.onChange(selectedStart, selectedEnd);
                }
            }
        });

        //end hours
        //流程同上
        endHour24.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (use12Hour) {
                    return String.valueOf(value);
                }
                return String.format(Locale.US, "%02d", value);
            }
        });
        endHour24.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String hs = String.valueOf(newVal < 10 ? "0" + newVal : newVal);
                String ms = String.valueOf(endMinute60.getValue() < 10 ? "0" + endMinute60.getValue() : endMinute60.getValue());
                // Built from the new hour and the current end minute; the summary still receives
                // both clocks, so it always shows start and end together.
                endClock = hs + ":" + ms;
                if (use12Hour) {
                    endHour.setText(newVal + "");
                } else {
                    endHour.setText(newVal < 10 ? "0" + newVal : newVal + "");
                }
                endMinute.setText(endMinute60.getValue() < 10 ? "0" + endMinute60.getValue() : endMinute60.getValue() + "");
                if (use12Hour) {
                    selectedEnd = TimeTransferUtils.to24Hour(!TextUtils.equals(endPeriod, AM_PM[0]) ? 1 : 0, endClock);
                } else {
                    selectedEnd = endClock;
                }
                startTimeText.setText(TimeTransferUtils.getRangeText(getContext(),use12Hour, startAM_PM.getValue(), endAM_PM.getValue(), startClock,
                        endClock));
                if (changeListener != null) {
                    changeListener.onChange(selectedStart, selectedEnd);
                }

            }
        });

        // The end minute range is set before setValue, which takes the minute part of the end
        // time.
        endMinute60.setMaxValue(59);
        endMinute60.setMinValue(0);
        //initialize minutes
        endMinute60.setValue(Integer.parseInt(end[1]));
        endMinute60.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        // The hour is read from endHour24, so endClock stays consistent whichever end picker moved
        // last.
        endMinute60.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String hs = String.valueOf(endHour24.getValue() < 10 ? "0" + endHour24.getValue() : endHour24.getValue());
                String ms = String.valueOf(newVal < 10 ? "0" + newVal : newVal);
                endClock = hs + ":" + ms;
                if (use12Hour) {
                    endHour.setText(endHour24.getValue() + "");
                } else {
                    endHour.setText(endHour24.getValue() < 10 ? "0" + endHour24.getValue() : endHour24.getValue() + "");
                }
                endMinute.setText(newVal < 10 ? "0" + newVal : newVal + "");
                if (use12Hour) {
                    selectedEnd = TimeTransferUtils.to24Hour(!TextUtils.equals(endPeriod, AM_PM[0]) ? 1 : 0, endClock);
                } else {
                    selectedEnd = endClock;
                }
                startTimeText.setText(TimeTransferUtils.getRangeText(getContext(),use12Hour, startAM_PM.getValue(), endAM_PM.getValue(), startClock,
                        endClock));
                if (changeListener != null) {
                    changeListener.onChange(selectedStart, selectedEnd);
                }
            }
        });
    }

    /**
     * Must be called before the pickers respond: it stores both times and the mode, seeds the
     * reported values with the given times, then builds everything in setupPickers. Calling it
     * again repeats the whole setup with the new values.
     */
    public void setTimeValues(boolean use12Hour, String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.use12Hour = use12Hour;
        this.selectedStart = startTime;
        this.selectedEnd = endTime;
        setupPickers();
    }

    /**
     * The field is read at each change, so the listener may be set before or after setTimeValues;
     * null stops notifications.
     */
    public void setOnTimePickerChangeListener(OnTimePickerChangeListener listener) {
        changeListener = listener;
    }

}
