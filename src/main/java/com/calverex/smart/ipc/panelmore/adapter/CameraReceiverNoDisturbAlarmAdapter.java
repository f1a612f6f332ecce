/*
 * Feeds a RecyclerView with do-not-disturb periods, one row per bean, showing the time span and
 * the repeat days. setData copies the given list into the adapter's own list and redraws every
 * row. onBindViewHolder then formats each period in one of two ways: it reparses the stored
 * "HH:mm" strings into the locale's 12-hour pattern, or it joins them as they are. Between the
 * start and end times it inserts a label chosen by whether the span crosses midnight. Clicks and
 * long clicks look up the holder's current position and pass the bean to the listeners set through
 * the two setters.
 */
package com.calverex.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.StatusBarUtils;
import unnamed.TimeUtils;

public class CameraReceiverNoDisturbAlarmAdapter extends RecyclerView.Adapter<CameraReceiverNoDisturbAlarmAdapter.AlarmViewHolder> {

    /**
     * Used for string resources and for inflating row layouts, and held for as long as the adapter
     * lives.
     */
    private final Context context;

    /**
     * Owned by the adapter. setData copies entries into it rather than keeping the caller's list,
     * so later changes to that list are not seen until setData runs again.
     */
    private List<CameraReceiverNotDisturbPeriodBean> periods;

    /**
     * Holds the locale's 12-hour pattern and is used only to output times when use12Hour is set.
     */
    SimpleDateFormat timeFormat;
    /**
     * Parses the stored times, which must be in 24-hour "HH:mm" form. A string it cannot parse
     * leaves the row with an empty time.
     */
    SimpleDateFormat hourMinuteFormat;

    /**
     * Set once at construction as the inverse of TimeUtils.is24HourFormat, so a later change to
     * that setting shows only in a new adapter.
     */
    boolean use12Hour;

    public CameraReceiverNoDisturbAlarmAdapter(Context context) {
        this.context = context;
        this.periods = new ArrayList<>();
        // Fits the "hh:mm aa" skeleton to the default locale's field order and symbols. The
        // literal skeleton is the fallback if SimpleDateFormat rejects the resulting pattern.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hh:mm aa");
        try {
            timeFormat = new SimpleDateFormat(pattern);
        } catch (Exception e) {
            timeFormat = new SimpleDateFormat("hh:mm aa");
        }
        hourMinuteFormat = new SimpleDateFormat("HH:mm");

        if (TimeUtils.is24HourFormat()) {
            use12Hour = false;
        } else {
            use12Hour = true;
        }
    }


    // An end time before the start time means the period runs into the next day
    private String getOvernightLabel(String startTime, String endTime) {
        // Plain string comparison works because zero-padded "HH:mm" strings sort in time order.
        // For 22:00 to 06:00, "06:00" sorts before "22:00", so db is chosen. Equal times count as
        // the same day.
        int timeDiff = endTime.compareTo(startTime);
        if (timeDiff < 0) {
            return context.getResources().getString(R.string.db);
        }
        return context.getResources().getString(R.string.fb);
    }

    private boolean onItemLongClicked(AlarmViewHolder holder, String timeString, View v) {
        // Reads the holder's position at click time, because rows can move after binding.
        // NO_POSITION, as for a removed row, suppresses the callback.
        int position = holder.getBindingAdapterPosition();
        if (longClickListener != null && position != RecyclerView.NO_POSITION) {
            longClickListener.onItemLongClick(position, this.periods.get(position), timeString);
        }
        // Returning true consumes the long press, so the click listener does not also fire for it.
        return true;
    }

    private void onItemClicked(AlarmViewHolder holder, View v) {
        int position = holder.getBindingAdapterPosition();
        if (clickListener != null && position != RecyclerView.NO_POSITION) {
            clickListener.onItemClick(position, this.periods.get(position));
        }
    }

    private void bindLoops(TextView view, String loops) {
        // Only these four exact patterns map to fixed strings. Any other value, null included, is
        // formatted by StatusBarUtils.formatLoops.
        if (TextUtils.equals(loops, "1111111")) {
            // 每天
            view.setText(R.string.S);
        } else if (TextUtils.equals(loops, "0111110")) {
            // 工作日
            view.setText(R.string.dc);
        } else if (TextUtils.equals(loops, "1000001")) {
            // 周末
            view.setText(R.string.ec);
        } else if (TextUtils.equals(loops, "0000000")) {
            view.setText(R.string.r);
        } else {
            view.setText(StatusBarUtils.formatLoops(this.context, loops));
        }
    }


    public void setData(List<CameraReceiverNotDisturbPeriodBean> list) {
        // A null list just empties the adapter.
        this.periods.clear();
        if (list != null) {
            this.periods.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return periods != null ? periods.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmViewHolder holder, int position) {
        CameraReceiverNotDisturbPeriodBean bean = periods.get(position);
        String timeString;

        if (use12Hour) {
            try {
                Date startTime = hourMinuteFormat.parse(bean.getStartTime());
                Date endTime = hourMinuteFormat.parse(bean.getEndTime());
                String startTimeStr = timeFormat.format(startTime);
                String endTimeStr = timeFormat.format(endTime);
                // The overnight test still uses the raw 24-hour strings, because the formatted
                // 12-hour text does not sort by time.
                timeString = startTimeStr + "-" + getOvernightLabel(bean.getStartTime(), bean.getEndTime()) + " " + endTimeStr;
            } catch (ParseException e) {
                e.printStackTrace();
                timeString = "";
            }
        } else {
            // Shows the stored strings unchanged, with the label placed directly before the end
            // time.
            timeString = bean.getStartTime() + "-" + getOvernightLabel(bean.getStartTime(), bean.getEndTime()) + bean.getEndTime();
        }
        holder.timeView.setText(timeString);

        bindLoops(holder.loopsView, bean.getLoops());

        // timeString is assigned in both the try and catch paths, so it is not effectively final.
        // This copy lets the lambda capture the exact text shown, which the long-click listener
        // receives.
        final String shownTime = timeString;
        // Listeners are set again on every bind, replacing any that a recycled holder carried from
        // its previous row.
        holder.itemLayout.setOnLongClickListener((View v) -> onItemLongClicked(holder, shownTime, v));

        holder.itemLayout.setOnClickListener((View v) -> onItemClicked(holder, v));
    }

    @NonNull
    @Override
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new AlarmViewHolder(View.inflate(context, R.layout.I1, null));
    }

    /**
     * Caches the views of one row so binding does not repeat findViewById.
     */
    public static class AlarmViewHolder extends RecyclerView.ViewHolder {

        TextView loopsView, timeView;

        RelativeLayout itemLayout;

        public AlarmViewHolder(View view) {

            super(view);

            loopsView = view.findViewById(R.id.Ya);

            timeView = view.findViewById(R.id.Za);

            itemLayout = view.findViewById(R.id.P7);
        }
    }

    private OnItemClickListener clickListener;
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(final int position, CameraReceiverNotDisturbPeriodBean period);
    }

    private OnItemLongClickListener longClickListener;
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        /**
         * timeString is the text shown in the row, and it is empty when the stored times could not
         * be parsed.
         */
        void onItemLongClick(int position, CameraReceiverNotDisturbPeriodBean period, String timeString);
    }
}
