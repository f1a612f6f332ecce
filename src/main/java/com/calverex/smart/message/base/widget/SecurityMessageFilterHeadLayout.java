/*
 * Header bar with three filter tabs that reports taps as type numbers 0 (date), 1 (event) and 2
 * (device) to a FilterTypeClickListener. These are the same numbers
 * SecurityMessageFilterContentLayout uses for its tabs. Its setters show the current filter
 * summary on each tab and fall back to a default string when nothing is selected.
 */
package com.calverex.smart.message.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.message.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SecurityMessageFilterHeadLayout extends FrameLayout implements View.OnClickListener {

    private TextView dateView;
    private TextView eventView;
    private TextView deviceView;

    private FilterTypeClickListener listener;

    public SecurityMessageFilterHeadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.R, this);

        rootView.findViewById(R.id.W).setOnClickListener(this);
        rootView.findViewById(R.id.V).setOnClickListener(this);
        rootView.findViewById(R.id.X).setOnClickListener(this);


        dateView = rootView.findViewById(R.id.j);
        eventView = rootView.findViewById(R.id.h);
        deviceView = rootView.findViewById(R.id.m);

    }

    /**
     * If either end is null, the default text is shown. When both ends format to the same day,
     * that day is shown once, otherwise as start-end. A single-date pick from the content layout,
     * whose two ends are the same instant, therefore shows as one date.
     */
    public void setDateRange(Date startDate,Date endDate){
        if(startDate == null || endDate == null){
            dateView.setText(getResources().getText(R.string.d));
        }
        else{
            // A new formatter is created on each call, using the default locale and time zone.
            DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
            String start = df.format(startDate);
            String end = df.format(endDate);
            if(TextUtils.equals(start,end)){
                dateView.setText(start);
            }else{
                dateView.setText(start + "-" + end);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Taps are ignored until a listener is set.
        if(listener == null){ return; }

        // 0: date, 1: event, 2: device
        if(view.getId() == R.id.W){
            listener.onSelected(0);
        }else if(view.getId() == R.id.V){
            listener.onSelected(1);
        }else if(view.getId() == R.id.X){
            listener.onSelected(2);
        }
    }

    /**
     * Null or empty titles, such as an empty result from joinCheckedNames, show the device tab's
     * default label.
     */
    public void setDeviceFilter(String title){
        if(!TextUtils.isEmpty(title)){
            deviceView.setText(title);
        }
        else{
            deviceView.setText(getResources().getText(R.string.c));
        }
    }

    /**
     * Null or empty titles show the event tab's default label.
     */
    public void setEventFilter(String title){
        if(!TextUtils.isEmpty(title)){
            eventView.setText(title);
        }else{
            eventView.setText(getResources().getText(R.string.H));
        }
    }

    public void setFilterTypeClickListener(FilterTypeClickListener l){
        listener = l;
    }

    public interface FilterTypeClickListener {
        void onSelected(int type);
    }
}
