/*
 * Lists do-not-disturb alarm entries, each row showing a time range, a repeat summary and the
 * devices it covers. setAlarms replaces the list and redraws every row. The row's start and end
 * times are read as HH:mm strings. Based on the system time setting read once in the constructor,
 * they are either shown as stored or parsed and reformatted through a locale 12-hour pattern. The
 * payload bind runs the plain bind and then picks a rounded background from the row's place in the
 * list. Taps and long presses look up the row's current position and hand its entry to the
 * listeners; a long press also passes the time text built for that row.
 */
package com.calverex.smart.message.base.adapter.nodisturb;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.message.R;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.StatusBarUtils;

public class NodisturbAlarmListAdapter extends RecyclerView.Adapter<NodisturbAlarmListAdapter.AlarmViewHolder> {

    /**
     * Starts as an empty list. setAlarms may store null, and getItemCount then reports 0.
     */
    private List<DeviceAlarmNotDisturbVO> alarms;

    private Context context;

    private OnItemClickListener clickListener;

    private OnItemLongClickListener longClickListener;

    /**
     * Set only in the constructor, so a change to the system setting takes effect only for a newly
     * built adapter.
     */
    boolean use24HourFormat = false;

    /**
     * Built from the locale's best pattern for the "hh:mm aa" skeleton, with the fixed skeleton as
     * fallback.
     */
    SimpleDateFormat timeFormat12;

    SimpleDateFormat timeFormat24;


    @TargetApi(18)
    public NodisturbAlarmListAdapter(Context context){

        this.context = context;

        alarms = new ArrayList<>();

        // getBestDateTimePattern needs API 18, hence the @TargetApi(18) on this constructor.
        String bestDateTimePattern =
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "hh:mm aa");

        // If the locale pattern is rejected by SimpleDateFormat, the raw "hh:mm aa" pattern is
        // used instead.
        try {
            timeFormat12 = new SimpleDateFormat(bestDateTimePattern);
        }catch (Exception ee){
            timeFormat12 = new SimpleDateFormat("hh:mm aa");
        }

        // Used only to parse the stored HH:mm strings before reformatting them.
        timeFormat24 = new SimpleDateFormat("HH:mm");

        String defaultFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);

        // A value of "12" sets the flag true, so binding parses and reformats through
        // timeFormat12. Any other value, including null when the setting is unset, leaves it
        // false, and the stored strings are shown as they are.
        if ("12".equals(defaultFormat)) {
            use24HourFormat = true;
        } else {
            use24HourFormat = false;
        }

    }


    private String getRangeSeparator(String start, String end){

        // String comparison matches time order only for zero-padded HH:mm values. For example,
        // 22:00 to 07:00 ("07:00" sorts before "22:00") picks R.string.J, while an equal or later
        // end picks R.string.L.
        if (end.compareTo(start) < 0){

            return context.getResources().getString(R.string.J);

        }else{

            return context.getResources().getString(R.string.L);
        }

    }

    /**
     * loops is compared against four fixed patterns of seven 0/1 characters. Any other value,
     * including null (TextUtils.equals is null-safe), is formatted by StatusBarUtils.formatLoops.
     */
    private void setLoopsText(TextView textView, String loops) {

        if (TextUtils.equals(loops, "1111111")) {
            textView.setText(com.calverex.smart.base.R.string.Z);
        } else if (TextUtils.equals(loops, "0111110")) {
            textView.setText(com.calverex.smart.base.R.string.K3);
        } else if (TextUtils.equals(loops, "1000001")) {
            textView.setText(com.calverex.smart.base.R.string.L3);
        } else if (TextUtils.equals(loops, "0000000")) {
            textView.setText(com.calverex.smart.base.R.string.B);
        } else {
            textView.setText(StatusBarUtils.formatLoops(context, loops));
        }
    }

    @Override
    public int getItemCount(){

        // Guards against a null list stored by setAlarms.
        return alarms != null ? alarms.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final AlarmViewHolder holder, int position) {

        final DeviceAlarmNotDisturbVO alarm = alarms.get(position);

        String sectionTime;

        if (use24HourFormat) {

            try {
                // Both ends are parsed first; a malformed time jumps to the catch and leaves the
                // row's time text empty instead of failing the bind.
                Date startTime24 = timeFormat24.parse(alarm.getStartTime());
                Date endTime24 = timeFormat24.parse(alarm.getEndTime());

                String startTime12 = timeFormat12.format(startTime24);
                String endTime12 = timeFormat12.format(endTime24);

                // The result takes the form start, "-", the separator, a space, then end. The
                // separator is chosen from the raw strings, not from the reformatted ones.
                sectionTime = startTime12 + "-" + getRangeSeparator(alarm.getStartTime(), alarm.getEndTime()) + " " + endTime12;

            } catch (ParseException e) {
                e.printStackTrace();
                sectionTime = "";
            }
        }else {
            // This branch joins the separator and the end time with no space between them.
            sectionTime = alarm.getStartTime() + "-" + getRangeSeparator(alarm.getStartTime(), alarm.getEndTime()) + alarm.getEndTime();
        }

        // The time range goes into the view held as loopsText (R.id.n1), and the repeat summary
        // into the one held as rangeText (R.id.m1).
        holder.loopsText.setText(sectionTime);

        setLoopsText(holder.rangeText, alarm.getLoops());


        if (alarm.isAllDevIds()){

            holder.devicesText.setText(context.getResources().getString(R.string.i0));
        }else{

            // Only the element count of the devIds JSON array is shown. For example, three ids put
            // 3 into R.string.l0.
            JSONArray array = JSON.parseArray(alarm.getDevIds());

            String devsStr = String.format(context.getResources().getString(R.string.l0), array.size());

            holder.devicesText.setText(devsStr);

        }


        // Copied into a final local so the long-press listener can hand the same text to its
        // callback.
        final String timeText = sectionTime;

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The position is re-read at press time, and presses on a row with no position
                // (RecyclerView.NO_POSITION) are ignored.
                int pos = holder.getAdapterPosition();
                if (longClickListener != null && pos != RecyclerView.NO_POSITION){
                    longClickListener.onItemLongClick(pos,
                            alarms.get(pos), timeText);
                }

                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION){
                    clickListener.onItemClick(pos, alarms.get(pos));
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull AlarmViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation calls the two-argument bind, so the row is fully bound before
        // its background is chosen.
        super.onBindViewHolder(holder, position, payloads);

        if (position == 0 && position == getItemCount() - 1){

            holder.itemView.setBackgroundResource(R.drawable.bg_all_rounded);

        }else if(position == 0){

            holder.itemView.setBackgroundResource(R.drawable.bg_top_rounded);

        }else if (position == getItemCount() - 1){

            holder.itemView.setBackgroundResource(R.drawable.bg_bottom_rounded);
        }else{

            // Middle rows get the background captured when the view was created. This clears a
            // rounded one left over from a row this view showed earlier.
            holder.itemView.setBackground(holder.defaultBackground);
        }

    }

    @NonNull
    @Override
    public AlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Inflated without a parent, so the layout params of the layout's root are not applied.
        view = View.inflate(context, R.layout.G,null);

        return new AlarmViewHolder(view);
    }

    public void setAlarms(List<DeviceAlarmNotDisturbVO> alarms){

        // Stores the caller's list itself, so later changes to it show up on the next bind.
        // notifyDataSetChanged redraws every row.
        this.alarms = alarms;

        notifyDataSetChanged();
    }


    public class AlarmViewHolder extends RecyclerView.ViewHolder{

        TextView rangeText;
        TextView loopsText;
        TextView devicesText;
        RelativeLayout container;
        Drawable defaultBackground;
        public AlarmViewHolder(View itemView) {
            super(itemView);

            // Captured before any bind changes it, so it holds the layout's own background for
            // restoring middle rows.
            defaultBackground = itemView.getBackground();

            rangeText = (TextView) itemView.findViewById(R.id.m1);
            loopsText = (TextView) itemView.findViewById(R.id.n1);
            devicesText = (TextView) itemView.findViewById(R.id.l1);

            container = (RelativeLayout) itemView.findViewById(R.id.k0);
        }
    }


    public interface OnItemClickListener{
        void onItemClick(int position, DeviceAlarmNotDisturbVO alarm);
    }

    public interface OnItemLongClickListener{
        /**
         * alarmInfo receives the time text shown in the pressed row.
         */
        void onItemLongClick(int position, DeviceAlarmNotDisturbVO alarmToDel, String alarmInfo);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){

        this.clickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener){

        this.longClickListener = itemLongClickListener;
    }

}
