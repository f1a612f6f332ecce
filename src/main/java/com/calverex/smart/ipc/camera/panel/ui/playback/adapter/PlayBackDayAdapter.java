/*
 * Lists playback dates as month.day labels and styles each one as selected or not. The selection
 * is held as a year-month-day string. Binding compares each bean's getYMDString with it and writes
 * the result into the bean's status before styling. updateData scrolls the attached RecyclerView
 * to the matching date. Taps go straight to the listener with the tapped bean, and the caller
 * changes the selection through setSelectedYmd.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于实现回放页面，时间选择列表的适配器
 */
public class PlayBackDayAdapter extends RecyclerView.Adapter<PlayBackDayAdapter.DateViewHolder> {

    public interface OnItemClickListener {
        void onDateClick(PlayBackDateBean item);
    }

    private LayoutInflater inflater;
    /**
     * Owned list; updateData copies into it.
     */
    private List<PlayBackDateBean> dates;

    private OnItemClickListener itemClickListener;

    public PlayBackDayAdapter(Context context, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.dates = new ArrayList<>();
        synchronized (this) {
            this.itemClickListener = listener;
        }
    }

    @Override
    public int getItemCount() {
        return dates != null ? dates.size() : 0;
    }


    /**
     * Held only while attached, so scrollToSelected does nothing before attachment or after
     * detachment.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public boolean isDataEmpty() {
        return dates.isEmpty();
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        PlayBackDateBean bean = dates.get(position);
        holder.bind(bean);
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.o, parent, false);
        DateViewHolder holder = new DateViewHolder(itemView);
        return holder;
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.I2);
            dateText.setContentDescription("thing_ipc_cloud_date");
        }

        /**
         * When selectedYmd is set, the bean's status is overwritten to match it, which changes the
         * caller's bean object. When it is empty, the bean's existing status decides the style.
         */
        public void bind(PlayBackDateBean bean) {
            // 更新状态
            if (!TextUtils.isEmpty(selectedYmd)) {
                String ymd = bean.getYMDString();
                if (TextUtils.equals(selectedYmd, ymd)) {
                    bean.setStatus(PlayBackDateBean.STATUS.SELECT);
                } else {
                    bean.setStatus(PlayBackDateBean.STATUS.UN_SELECT);
                }
            }
            dateText.setText(bean.getMonthAndDay("."));

            applyTextStyle(dateText, bean.getStatus());

            // 设置点击事件
            itemView.setTag(bean);
            itemView.setOnClickListener(v->{
                if (itemClickListener != null) {
                    itemClickListener.onDateClick(bean);
                }
            });
        }
    }

    /**
     * Empty means the caller has chosen no date, so bind keeps each bean's own status.
     */
    private String selectedYmd = "";

    /**
     * Rebinds every row to restyle them but does not scroll; scrolling happens in updateData.
     */
    public void setSelectedYmd(String ymd) {
        selectedYmd = ymd;
        notifyDataSetChanged();
    }

    /**
     * A null list keeps the current dates; in both cases the list is then scrolled to the selected
     * date if present.
     */
    public void updateData(List<PlayBackDateBean> newData) {
        if (newData != null) {
            this.dates.clear();
            this.dates.addAll(newData);
        }
        scrollToSelected();
    }

    /**
     * Linear search for the first date whose year-month-day string equals selectedYmd. No scroll
     * happens when nothing matches, no date is selected, no view is attached or the data is empty.
     */
    private void scrollToSelected() {
        if (!TextUtils.isEmpty(selectedYmd) && recyclerView != null && !isDataEmpty()) {
            int targetPos = -1;
            for (int i = 0; i < dates.size(); i++) {
                PlayBackDateBean bean = dates.get(i);
                String ymd = bean.getYMDString();
                if (TextUtils.equals(selectedYmd, ymd)) {
                    targetPos = i;
                    break;
                }
            }
            if (targetPos >= 0) {
                recyclerView.scrollToPosition(targetPos);
            }
        }
    }

    /**
     * SELECT gives 17sp bold text in the theme color from attribute b and marks the view selected.
     * UN_SELECT gives 14sp regular text in the color from attribute a. Other statuses leave the
     * view unchanged, and a null status makes the switch throw NullPointerException.
     */
    public static void applyTextStyle(TextView tv, PlayBackDateBean.STATUS status) {
        switch (status) {
            case SELECT:
                tv.setSelected(true);
                tv.setTextSize(17);
                tv.setTextColor(ThemeUtils.getTypedValueByAttribute(tv.getContext(), com.calverex.smart.ipc.camera.ui.R.attr.b).data);
                TextPaint paint = tv.getPaint();
                paint.setFakeBoldText(true);
                break;
            case UN_SELECT:
                tv.setSelected(false);
                tv.setTextSize(14);
                tv.setTextColor(ThemeUtils.getTypedValueByAttribute(tv.getContext(), com.calverex.smart.ipc.camera.ui.R.attr.a).data);
                TextPaint paint1 = tv.getPaint();
                paint1.setFakeBoldText(false);
                break;
        }
    }
}
