/*
 * Binds a list of CloudDayBean days to a RecyclerView, one text row per day, and styles each row
 * as selected or unselected from its bean's status. updateData copies the given days into the
 * adapter's own list and redraws every row. A row click sets that bean to SELECT and every other
 * bean to UN_SELECT, then hands the bean to the listener. The adapter does not redraw after a
 * click, so the new styles appear only once the caller refreshes it, for example through
 * updateData.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CloudDayListAdapter  extends RecyclerView.Adapter<CloudDayListAdapter.DayViewHolder> {
    private List<CloudDayBean> days;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    /**
     * Selected text gets 17sp, fake bold and the colour of theme attribute b. Unselected text gets
     * 14sp, regular weight and theme attribute a. The view's selected flag is set as well, so
     * state-based drawables on the view follow the same state.
     */
    public static void applyStatusStyle(TextView textView,  CloudDayBean.STATUS status) {
        switch (status) {
            case SELECT:
                textView.setSelected(true);
                textView.setTextSize(17);
                textView.setTextColor(ThemeUtils.getTypedValueByAttribute(textView.getContext(), com.calverex.smart.ipc.camera.ui.R.attr.b).data);
                textView.getPaint().setFakeBoldText(true);
                break;
            case UN_SELECT:
                textView.setSelected(false);
                textView.setTextSize(14);
                textView.setTextColor(ThemeUtils.getTypedValueByAttribute(textView.getContext(), com.calverex.smart.ipc.camera.ui.R.attr.a).data);
                textView.getPaint().setFakeBoldText(false);
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CloudDayBean itemBean);
    }

    public CloudDayListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.days = new ArrayList<>();
        synchronized (this) {
            this.itemClickListener = onItemClickListener;
        }
    }

    @Override
    public int getItemCount() {
        return days != null ? days.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        holder.bind(days.get(position));
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(inflater.inflate(R.layout.o, parent, false));
    }

    /**
     * A null argument keeps the current days but still redraws. The entries are copied into the
     * adapter's own list, so later changes to the newDays list do not reach the adapter.
     */
    public void updateData(List<CloudDayBean> newDays) {
        if (newDays != null) {
            this.days.clear();
            this.days.addAll(newDays);
        }
        notifyDataSetChanged();
    }

    class DayViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;

        DayViewHolder(View itemView) {
            super(itemView);
            this.dayText =  itemView.findViewById(R.id.I2);
            dayText.setContentDescription("thing_ipc_cloud_date");
        }

        public void bind(CloudDayBean day) {
            // 设置内容
            this.dayText.setText(day.getMonthAndDay());
            // 选中效果
            applyStatusStyle(dayText, day.getStatus());
            itemView.setTag(day);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // 更新选中状态
                        for (CloudDayBean mDay : days) {
                            // Beans are compared by identity, so only the exact object bound to
                            // this row is selected, even if another bean holds equal data. The
                            // whole status loop is skipped when no listener is set.
                            mDay.setStatus(day == mDay ? CloudDayBean.STATUS.SELECT : CloudDayBean.STATUS.UN_SELECT);
                        }
                        itemClickListener.onItemClick(day);
                    }
                }
            });
        }
    }
}
