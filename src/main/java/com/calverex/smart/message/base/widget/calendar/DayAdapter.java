/*
 * Adapter for a vertical list of month views that turns day taps into either a single date or a
 * start and end range. initData fills missing DataModel values with defaults, copies the model's
 * lists and flags into fields and works out how many month rows to show. onBindViewHolder maps
 * each row to a year and month and hands the current selection to its SimpleMonthView. Taps come
 * back through onDayClick to handleDayClick and selectDay, which check the range against busy
 * days, busy ranges and invalid days and report through DatePickerController. With showTime on, a
 * time dialog either confirms the pick or restores the earlier selection.
 */
package com.calverex.smart.message.base.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.widget.calendar.bean.CalendarDay;
import com.calverex.smart.message.base.widget.calendar.bean.DataModel;
import com.calverex.smart.message.base.widget.calendar.bean.SelectedDays;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.CommonTimePickerDialog;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> implements SimpleMonthView.OnDayClickListener{

    /**
     * Used to build month views and time dialogs and to read the dialog button labels.
     */
    private final Context context;
    /**
     * 日期选择器回调
     */
    private final DatePickerController controller;
    /**
     * 起始年份和月份
     */
    private int yearStart, monthStart;
    /**
     * 无效日期
     */
    private List<CalendarDay> invalidDays;
    private List<CalendarDay> emptyDays;
    /**
     * 忙碌日期
     */
    private List<CalendarDay> busyDays;
    /**
     * 带标签的日期
     */
    private List<CalendarDay> tags;
    /**
     * 忙碌时间段
     */
    private List<SelectedDays<CalendarDay>> busyDaysList;
    /**
     * 最少天数
     */
    private int leastDaysNum;
    /**
     * Largest allowed inclusive span in days; initData sets 100 when the model gives zero or less.
     */
    private int mostDaysNum;
    /**
     * Number of month rows, worked out in initData from the model and the current month.
     */
    private int monthCount;
    /**
     * Tag given by getSelectedDayList to an in-between day that matches no entry in tags.
     */
    private String defaultTag;
    /**
     * 已选时间段
     */
    private SelectedDays<CalendarDay> selectedDays;
    /**
     * Mode flags copied from the DataModel by initData; they only change when setDataModel runs
     * initData again.
     */
    private boolean selectEndDateOnly = false;
    private boolean singleDateOnly = false;
    private boolean busyDayCanSelect = false;
    private boolean endDateCanBeBusy = false;
    private boolean allowSameDay = false;
    private boolean showTime = false;
    /**
     * Style attributes passed to each SimpleMonthView created in onCreateViewHolder.
     */
    private TypedArray typedArray;
    private DataModel dataModel;
    /**
     * Set by initData to the first instant of the current month; it is the cutoff for the month
     * count and supplies the first day of the week.
     */
    private Calendar calendar;
    /**
     * First busy or invalid day after the current anchor date, from DayRangeUtils.getNearestDay,
     * or null; it is only sent to the month views when endDateCanBeBusy is set.
     */
    private CalendarDay nearestDay;

    /**
     * initData runs here, so defaults and the month count are ready before RecyclerView first asks
     * for getItemCount.
     */
    public DayAdapter(Context context, TypedArray typedArray, DatePickerController controller, DataModel dataModel) {
        this.context = context;
        this.typedArray = typedArray;
        this.controller = controller;
        this.dataModel = dataModel;
        initData();
    }

    /**
     * Counts months inclusively at both ends, swapping the arguments if they are reversed. Same
     * year, January to March: 12-0+3 = 15, minus 12 gives 3. November to the next February:
     * 12-10+2 = 4, plus no full years between, gives 4.
     */
    private int monthsBetween(Calendar startCal, Calendar endCal) {
        if (startCal.after(endCal)) return monthsBetween(endCal,startCal);
        int sMonth = startCal.get(Calendar.MONTH);
        int sYear = startCal.get(Calendar.YEAR);
        int eMonth = endCal.get(Calendar.MONTH);
        int eYear = endCal.get(Calendar.YEAR);
        int count = 12-sMonth + (eMonth+1);
        if (eYear>sYear) {
            count += (eYear-sYear-1)*12;
        } else {
            count -= 12;
        }
        return count;
    }

    /**
     * 初始化日期
     */
    @SuppressLint("JavaChineseString")
    private void initData() {
        // clear followed by setting only year and month leaves the day at 1 and the time at
        // midnight in the default time zone.
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Missing values are filled into the model itself, and the same model is handed to every
        // SimpleMonthView, so both read the filled values.
        if(this.dataModel.getInvalidDays() == null) this.dataModel.setInvalidDays(new ArrayList<>());
        if(this.dataModel.getBusyDays() == null) this.dataModel.setBusyDays(new ArrayList<>());
        if(this.dataModel.getEmptyDays() == null) this.dataModel.setEmptyDays(new ArrayList<>());
        if(this.dataModel.getTags() == null) this.dataModel.setTags(new ArrayList<>());
        if(this.dataModel.getSelectedDays() == null) this.dataModel.setSelectedDays(new SelectedDays<>());
        if (this.dataModel.getYearStart() < 0)
            this.dataModel.setYearStart(year);
        if (this.dataModel.getMonthStart() < 0)
            this.dataModel.setMonthStart(month);
        // A negative minimum becomes 0 and a maximum of zero or less becomes 100, so with no
        // limits given only the 100-day maximum restricts the span length.
        if (this.dataModel.getLeastDaysNum() <= 0)
            this.dataModel.setLeastDaysNum(0);
        if (this.dataModel.getMostDaysNum() <= 0)
            this.dataModel.setMostDaysNum(100);
        if(this.dataModel.getBusyDaysList() == null)
            this.dataModel.setBusyDaysList(new ArrayList<>());

        // Checked after the defaults: a minimum of 5 with no maximum passes because the maximum
        // has become 100, while 5 with a maximum of 3 throws.
        if (this.dataModel.getLeastDaysNum() > this.dataModel.getMostDaysNum()) {
            throw new IllegalArgumentException("The minimum number of days that can be selected cannot be less than the maximum number of days");
        }

        if (this.dataModel.getMonthCount() <= 0) {
            this.dataModel.setMonthCount(12);
        }
        if (this.dataModel.getDefaultTag() == null) {
            this.dataModel.setDefaultTag("");
        }
        allowSameDay = this.dataModel.isAllowSameDay();
        leastDaysNum = this.dataModel.getLeastDaysNum();
        mostDaysNum = this.dataModel.getMostDaysNum();
        busyDays = this.dataModel.getBusyDays();
        emptyDays = this.dataModel.getEmptyDays();
        invalidDays = this.dataModel.getInvalidDays();
        selectedDays = this.dataModel.getSelectedDays();
        tags = this.dataModel.getTags();
        defaultTag = this.dataModel.getDefaultTag();
        selectEndDateOnly = this.dataModel.isSelectEndDateOnly();
        singleDateOnly = this.dataModel.isSingleDateOnly();
        busyDayCanSelect = this.dataModel.isBusyDayCanSelect();
        this.busyDaysList = this.dataModel.getBusyDaysList();
        this.showTime = this.dataModel.isShowTime();
        endDateCanBeBusy = this.dataModel.isEndDataCanBeBusyDay();
        // In end-only mode with an end already chosen, the anchor starts from that end rather than
        // the start.
        if(selectEndDateOnly && selectedDays.getLast() != null) {
            nearestDay = DayRangeUtils.getNearestDay(selectedDays.getLast(), this.busyDays,
                    this.invalidDays, this.busyDaysList);
        }
        yearStart = this.dataModel.getYearStart();
        monthStart = this.dataModel.getMonthStart();
        // tempCal is the first instant of the configured start month, built the same way as
        // calendar so before() compares two month starts.
        Calendar tempCal = Calendar.getInstance();
        tempCal.clear();
        tempCal.set(Calendar.YEAR, yearStart);
        tempCal.set(Calendar.MONTH, monthStart);
        boolean enableAfterDay = this.dataModel.isEnableAfterDay();
        monthCount = this.dataModel.getMonthCount();
        // Only a start month before the current month changes the count. Start October, current
        // January: monthsBetween gives 4, so without enableAfterDay the list shows October to
        // January; with it, the 4 is added to the configured count, e.g. 12 becomes 16.
        if (tempCal.before(calendar)) {
            int preMonths = monthsBetween(tempCal, calendar);
            if(!enableAfterDay) {
                monthCount = preMonths;
            } else {
                monthCount += preMonths;
            }
        }
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        SimpleMonthView simpleMonthView = holder.monthView;
        HashMap<String, Object> drawingParams = new HashMap<>();
        // Row to month: with monthStart 10 (November) and position 3, month is (10+3)%12 = 1 and
        // year is yearStart + 0 + 13/12, the next year's February.
        int itemMonth = (monthStart + (position % 12)) % 12;
        int itemYear = yearStart + (position / 12) + (monthStart + (position % 12)) / 12;

        drawingParams.put("selected_begin_date", selectedDays.getFirst());
        drawingParams.put("selected_last_date", selectedDays.getLast());
        // Without endDateCanBeBusy the nearest blocked day is left out of the params.
        if(endDateCanBeBusy) {
            drawingParams.put("mNearestDay", nearestDay);
        }
        drawingParams.put("year", itemYear);
        drawingParams.put("month", itemMonth);
        // Week start comes from the default-locale calendar made in initData.
        drawingParams.put("week_start", calendar.getFirstDayOfWeek());
        simpleMonthView.setMonthParams(drawingParams);
        simpleMonthView.invalidate();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView v = new SimpleMonthView(context, typedArray, dataModel);
        return new DayViewHolder(v, this);
    }

    /**
     * Single-date mode only acts when a controller is set: the tapped day becomes the start at
     * once and the view is redrawn; with showTime, cancel puts back the previous start and its
     * anchor (none if there was no start) and confirm stores the picked time on the day before
     * reporting it. Other modes go through selectDay.
     */
    protected void handleDayClick(CalendarDay day) {
        if(singleDateOnly) {
            if (controller != null) {
                final SelectedDays<CalendarDay> selected = new SelectedDays<>();
                selected.setFirst(selectedDays.getFirst());
                selectedDays.setFirst(day);
                nearestDay = DayRangeUtils.getNearestDay(day, busyDays, invalidDays, busyDaysList);
                this.notifyDataSetChanged();
                if(showTime) {
                    new CommonTimePickerDialog.Builder(context)
                            .setPrimaryButton(context.getResources().getString(R.string.time_picker_cancel),
                                    bean -> {
                                        selectedDays.setFirst(selected.getFirst());
                                        nearestDay = selected.getFirst() != null
                                                ? DayRangeUtils.getNearestDay(selected.getFirst(), busyDays, invalidDays, busyDaysList)
                                                : null;
                                        DayAdapter.this.notifyDataSetChanged();
                                    }).setSecondaryButton(context.getResources().getString(R.string.time_picker_confirm),
                                    bean -> {
                                        day.hour = bean.getSelectHour();
                                        day.minute = bean.getSelectMinute();
                                        day.apm = bean.getSelectAmPm();
                                        selectedDays.setFirst(day);
                                        DayAdapter.this.notifyDataSetChanged();
                                        controller.onDaySelected(day);
                                    }).show();
                } else {
                    controller.onDaySelected(day);
                }
            }
            return;
        }
        selectDay(day);
    }

    /**
     * initData rebuilds every field and the month count from the new model; this method does not
     * notify the list itself, DayPickerView.setDataModel does.
     */
    protected void setDataModel(DataModel dataModel) {
        this.dataModel = dataModel;
        initData();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @Override
    public void onDayClick(SimpleMonthView simpleMonthView, CalendarDay calendarDay) {
        // Null days are ignored.
        if (calendarDay != null) {
            handleDayClick(calendarDay);
        }
    }

    /**
     * Each item view must be a SimpleMonthView, since the constructor casts it; the adapter itself
     * is registered as its day click listener.
     */
    public static class DayViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;
        public DayViewHolder(View itemView, SimpleMonthView.OnDayClickListener clickListener) {
            super(itemView);
            monthView = (SimpleMonthView) itemView;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            monthView.setLayoutParams(params);
            monthView.setClickable(true);
            monthView.setOnDayClickListener(clickListener);
        }
    }

    /**
     * 选择时间
     *
     * @param day 某一天
     */
    public void selectDay(final CalendarDay day) {
        //万一用户按下取消.
        final SelectedDays<CalendarDay> selected = new SelectedDays<>();
        // Besides cancel, selectDay itself reads the old start from this snapshot after a refused
        // end.
        selected.setFirst(selectedDays.getFirst());
        selected.setLast(selectedDays.getLast());
        // 已选起始时间 或者只能选结束时间
        if ((selectedDays.getFirst() != null && selectedDays.getLast() == null) || selectEndDateOnly) {
            if (selectEndDateOnlyAction(day, selected)) {
                // A refused tap before the start has already swapped itself in: the start and its
                // anchor go back (a same-day pick never moves the start).
                selectedDays.setFirst(selected.getFirst());
                nearestDay = DayRangeUtils.getNearestDay(selected.getFirst(), busyDays, invalidDays, busyDaysList);
                return;
            }
        } else {
            // A full range already exists, so the tap throws it away and becomes the new start;
            // the old range lives on only in the snapshot.
            if(selectedDays.getLast() != null) {
                selectedDays.setFirst(day);
                selectedDays.setLast(null);
                nearestDay = DayRangeUtils.getNearestDay(day, busyDays, invalidDays, busyDaysList);
                this.notifyDataSetChanged();
                if(showTime) {
                    new CommonTimePickerDialog.Builder(context)
                            .setPrimaryButton(context.getResources().getString(R.string.time_picker_cancel),
                                    bean -> {
                                selectedDays.setFirst(selected.getFirst());
                                selectedDays.setLast(selected.getLast());
                                // Cancel restores the old range and anchors at its end if it had
                                // one, else at its start.
                                if(selected.getLast() != null) {
                                    nearestDay = DayRangeUtils.getNearestDay(selected.getLast(), busyDays, invalidDays, busyDaysList);
                                } else {
                                    nearestDay = DayRangeUtils.getNearestDay(selected.getFirst(), busyDays, invalidDays, busyDaysList);
                                }
                                DayAdapter.this.notifyDataSetChanged();
                            }).setSecondaryButton(context.getResources().getString(R.string.time_picker_confirm),
                                    bean -> {
                                day.hour = bean.getSelectHour();
                                day.minute = bean.getSelectMinute();
                                day.apm = bean.getSelectAmPm();
                                selectedDays.setFirst(day);
                                selectedDays.setLast(null);
                                DayAdapter.this.notifyDataSetChanged();
                                if (controller != null) {
                                    controller.onDaySelected(day);
                                }
                            }).show();
                } else {
                    if (controller != null) {
                        controller.onDaySelected(day);
                    }
                }
            } else {
                // Reached with neither end set, so the tap simply becomes the start and the anchor
                // is taken from it.
                selectedDays.setFirst(day);
                nearestDay = DayRangeUtils.getNearestDay(day, busyDays, invalidDays, busyDaysList);
                this.notifyDataSetChanged();
                if(showTime) {
                    new CommonTimePickerDialog.Builder(context)
                            .setPrimaryButton(context.getResources().getString(R.string.time_picker_cancel), bean -> {
                        selectedDays.setFirst(selected.getFirst());
                        selectedDays.setLast(selected.getLast());
                        // The snapshot was empty here, so cancelling leaves no anchor.
                        nearestDay = null;
                        DayAdapter.this.notifyDataSetChanged();
                    }).setSecondaryButton(context.getResources().getString(R.string.time_picker_confirm), bean -> {
                        day.hour = bean.getSelectHour();
                        day.minute = bean.getSelectMinute();
                        day.apm = bean.getSelectAmPm();
                        selectedDays.setFirst(day);
                        DayAdapter.this.notifyDataSetChanged();
                        if (controller != null) {
                            controller.onDaySelected(day);
                        }
                    }).show();
                } else {
                    if (controller != null) {
                        controller.onDaySelected(day);
                    }
                }
            }
        }
    }

    /**
     * 已选起始时间或只能选结束时间时，处理选择的日期
     *
     * @param day      回调选择的日期
     * @param selected 取消时恢复的范围
     */
    private boolean selectEndDateOnlyAction(CalendarDay day, SelectedDays<CalendarDay> selected) {
        // Requires a start. A null start throws NullPointerException here, including in end-only
        // mode. A tap before the start swaps the two: the start becomes a copy of the tapped date,
        // and the tapped object is overwritten with the old start. This happens before validation;
        // on a rejected tap selectDay puts the old start back.
        if (day.getDate().before(selectedDays.getFirst().getDate())) {
            CalendarDay temp = new CalendarDay();
            temp.set(day);
            day.set(selectedDays.getFirst());
            selectedDays.setFirst(temp);
        }
        // The anchor always follows the start as it stands after any swap.
        nearestDay = DayRangeUtils.getNearestDay(selectedDays.getFirst(), busyDays, invalidDays, busyDaysList);
        // Checks run in this order and the first failure wins: a busy day strictly between the
        // ends, then a busy range lying wholly inside, both reported as CONTAIN_NO_SELECTED, then
        // an invalid day strictly between.
        if (DayRangeUtils.hasInvalidBetween(selectedDays.getFirst(), day, busyDays)) {
            if (controller != null) {
                controller.onSelectionError(DatePickerController.SelectionError.CONTAIN_NO_SELECTED);
            }
            return true;
        }
        if(DayRangeUtils.containsSelectedRange(selectedDays.getFirst(), day, busyDaysList)){
            if (controller != null) {
                controller.onSelectionError(DatePickerController.SelectionError.CONTAIN_NO_SELECTED);
            }
            return true;
        }
        if (DayRangeUtils.hasInvalidBetween(selectedDays.getFirst(), day, invalidDays)) {
            if (controller != null) {
                controller.onSelectionError(DatePickerController.SelectionError.CONTAIN_INVALID);
            }
            return true;
        }
        // Inclusive span, e.g. start the 1st and end the 4th gives 4.
        int days = CalendarDateUtils.daysBetween(selectedDays.getFirst().getDate(), day.getDate());
        // days > 1 lets a one-day pick skip both limits. With leastDaysNum 3, the 1st to the 2nd
        // gives 2 and is refused; with the default maximum of 100, a 101-day span is refused.
        if (days > 1 && leastDaysNum > days) {
            if (controller != null) {
                controller.onSelectionError(DatePickerController.SelectionError.NO_REACH_LEAST_DAYS);
            }
            return true;
        }
        if (days > 1 && mostDaysNum < days) {
            if (controller != null) {
                controller.onSelectionError(DatePickerController.SelectionError.NO_REACH_MOST_DAYS);
            }
            return true;
        }
        // The end falls on the same instant as the start. In range mode it is stored as the end,
        // and in end-only mode only when allowSameDay is set. onDaysSelected fires only when
        // allowSameDay is set.
        if(day.getDate().getTime() == selectedDays.getFirst().getDate().getTime()){
            if(!selectEndDateOnly || allowSameDay){
               selectedDays.setLast(day);
                this.notifyDataSetChanged();
            }

            // Cancel puts back both ends from the snapshot, so an end stored just above is undone.
            if(showTime) {
                new CommonTimePickerDialog.Builder(context)
                        .setPrimaryButton(context.getResources().getString(R.string.time_picker_cancel), bean -> {
                    selectedDays.setFirst(selected.getFirst());
                    selectedDays.setLast(selected.getLast());
                    DayAdapter.this.notifyDataSetChanged();
                }).setSecondaryButton(context.getResources().getString(R.string.time_picker_confirm), bean -> {
                    day.hour = bean.getSelectHour();
                    day.minute = bean.getSelectMinute();
                    day.apm = bean.getSelectAmPm();
                    CalendarDay firstDay = selectedDays.getFirst();
                    // On confirm, a day equal to the start becomes the end only in range mode and
                    // only if its time differs from the start's; any other day becomes the end in
                    // range mode.
                    if (firstDay != null && day.equals(firstDay)) {
                        if ((firstDay.apm != day.apm || firstDay.hour != day.hour || firstDay.minute != day.minute)
                                && !selectEndDateOnly) {
                            selectedDays.setLast(day);
                            notifyDataSetChanged();
                        }
                    } else if (!selectEndDateOnly) {
                        selectedDays.setLast(day);
                        DayAdapter.this.notifyDataSetChanged();
                    }
                    if (controller != null) {
                        controller.onDaySelected(day);
                        if(allowSameDay) controller.onDaysSelected(getSelectedDayList());
                    }
                }).show();
            } else {
                if (controller != null) {
                    controller.onDaySelected(day);
                    if(allowSameDay) controller.onDaysSelected(getSelectedDayList());
                }
            }
            // Returns true even on success, so selectDay takes its restore path; the only
            // callbacks for this case are the ones above.
            return true;
        }
        // The end is stored and drawn before the time dialog opens, so the range is visible while
        // the time is picked.
        selectedDays.setLast(day);
        this.notifyDataSetChanged();
        if(showTime) {
            new CommonTimePickerDialog.Builder(context)
                    .setPrimaryButton(context.getResources().getString(R.string.time_picker_cancel), bean -> {
                // Cancel restores both ends from the snapshot, including a start that a swap
                // replaced.
                selectedDays.setFirst(selected.getFirst());
                selectedDays.setLast(selected.getLast());
                DayAdapter.this.notifyDataSetChanged();
            }).setSecondaryButton(context.getResources().getString(R.string.time_picker_confirm), bean -> {
                day.hour = bean.getSelectHour();
                day.minute = bean.getSelectMinute();
                day.apm = bean.getSelectAmPm();
                CalendarDay firstDay = selectedDays.getFirst();
                // A confirmed end equal to the start is stored again only when its time differs;
                // onDaysSelected then gets the list built from the final ends.
                if (firstDay != null && day.equals(firstDay)) {
                    if (firstDay.apm != day.apm || firstDay.hour != day.hour || firstDay.minute != day.minute) {
                        selectedDays.setLast(day);
                        DayAdapter.this.notifyDataSetChanged();
                    }
                } else {
                    selectedDays.setLast(day);
                    DayAdapter.this.notifyDataSetChanged();
                }
                if (controller != null) {
                    controller.onDaySelected(day);
                    controller.onDaysSelected(getSelectedDayList());
                }
            }).show();
       } else {
            if (controller != null) {
                controller.onDaySelected(day);
                controller.onDaysSelected(getSelectedDayList());
            }
        }
        // false tells selectDay the range was accepted and must be kept.
        return false;
    }

    /**
     * 获取多选时间
     *
     * @return 日期集合
     */
    protected List<CalendarDay> getSelectedDayList() {
        // Builds first, each day strictly between, then last; expects both ends to be set. When
        // the ends are equal the list holds the start alone, plus the end only if showTime is on
        // and the times differ.
        List<CalendarDay> list = new ArrayList<>();
        CalendarDay first = selectedDays.getFirst();
        CalendarDay last = selectedDays.getLast();
        list.add(first);
        if(!first.equals(last)) {
            int days = CalendarDateUtils.daysBetween(first.getDate(), last.getDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(first.getDate());
            // days is inclusive, so the loop adds days-2 middle days: the 1st to the 4th gives
            // days 4 and adds the 2nd and 3rd.
            for (int i = 1; i < days - 1; i++) {
                // Setting DATE past the month end rolls over in a lenient Calendar, so the 31st of
                // January plus one becomes the 1st of February.
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
                CalendarDay middle = new CalendarDay(calendar);
                boolean yes = false;
                for (CalendarDay tag : tags) {
                    // A middle day matching an entry in tags is replaced by that entry, carrying
                    // its tag; otherwise the new day gets defaultTag.
                    if (middle.compareTo(tag) == 0) {
                        yes = true;
                        list.add(tag);
                        break;
                    }
                }
                if (!yes) {
                    middle.tag = defaultTag;
                    list.add(middle);
                }
            }
            list.add(last);
        } else if(showTime){
            if(first.apm != last.apm || first.hour != last.hour || first.minute != last.minute) {
                list.add(last);
            }
        }
        return list;
    }

    /**
     * 设置日期样式
     *
     * @param typedArray 日期样式
     */
    public void setTypedArray(TypedArray typedArray) {
        // Stored for month views created later in onCreateViewHolder; the notify rebinds every
        // row.
        this.typedArray = typedArray;
        this.notifyDataSetChanged();
    }
}
