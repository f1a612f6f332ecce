/*
 * Shows a list of sync-control rows in which the first rows come from the bean's multi-control
 * groups and the remaining rows from its standalone device list. Each row holds a check box and a
 * nested vertical list of device entries. The bean given at construction or through setSyncBean
 * decides the row count and contents. A check box tap reports the row index to the registered
 * listener. Every bind builds a fresh SyncDeviceListAdapter for the nested list, and
 * BottomSpaceDecoration adds fixed bottom spacing to any RecyclerView it is attached to.
 */
package com.calverex.smart.control.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.R;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextDensityUtils;
import unnamed.SyncDeviceListAdapter;

/**
 * 同步控制Adapter
 */
public class DevSyncControlAdapter extends RecyclerView.Adapter<DevSyncControlAdapter.ItemViewHolder> {
    /**
     * Used for inflation and for the nested layout managers and adapters.
     */
    private Context context;
    /**
     * May be null, in which case the list shows no rows.
     */
    private DeviceSyncControlBean syncBean;
    /**
     * Null until setOnItemCheckListener is called, and while null, check box taps do nothing.
     */
    private onItemCheckListener listener;

    public DevSyncControlAdapter(final Context context, final DeviceSyncControlBean bean) {
        this.context = context;
        this.syncBean = bean;
    }

    @Override
    public int getItemCount() {
        // Rows are groups followed by devices: with 2 groups and 3 devices there are 5 rows,
        // positions 0–1 being groups and 2–4 devices.
        if (syncBean == null) {
            return 0;
        } else {
            return syncBean.getMcGroups().size() + syncBean.getDeviceList().size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //设置布局
        if (syncBean == null) {
            return;
        }
        List<DeviceSyncControlBean.DeviceInfo> groupList = null;
        boolean isLight = false;
        // isLight is read only for group rows, so device rows always pass false to the nested
        // adapter.
        if (position < syncBean.getMcGroups().size()) {
            isLight = syncBean.getMcGroups().get(position).isAllOthersFamily();
            if (syncBean.getMcGroups().get(position).isCurrentDev()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            if (syncBean.getDeviceList().size() != 0) {
                // The device index is the position minus the group count: position 3 with 2 groups
                // reads device 1.
                if (syncBean.getDeviceList().get(position - syncBean.getMcGroups().size()).isCurrentDev()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        }
        // The listener captures the position at bind time, so the reported index stays correct
        // only because data changes go through notifyDataSetChanged and rebind every row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChecked(position);
                }
            }
        });

        // A group row shows its whole detail list, while a device row wraps its single device in a
        // one-element list so both kinds use the same nested adapter.
        if (position < syncBean.getMcGroups().size()) {
            groupList = syncBean.getMcGroups().get(position).getGroupDetail();
        } else {
            List<DeviceSyncControlBean.DeviceInfo> tempList = new ArrayList<>();
            tempList.add(syncBean.getDeviceList().get(position - syncBean.getMcGroups().size()));
            groupList = tempList;
        }
        bindNestedList(holder, groupList, isLight);
    }

    /*设置内嵌Recycler数据和布局
    * @param viewHolder viewHolder
    * @param list list
    * */
    private void bindNestedList(final ItemViewHolder viewHolder, List<DeviceSyncControlBean.DeviceInfo> list, boolean isLight) {
        // A new layout manager and adapter are made on every bind, so no nested list state carries
        // over between recycled rows.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        viewHolder.groupRecycler.setLayoutManager(manager);
        SyncDeviceListAdapter adapter1 = new SyncDeviceListAdapter(context, list, isLight);
        viewHolder.groupRecycler.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // With a null root, the layout params declared on the inflated root view are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.o, null, false);
        return new ItemViewHolder(view);
    }

    public void setOnItemCheckListener(DevSyncControlAdapter.onItemCheckListener listener) {
        this.listener = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private CheckBoxWithAnim checkBox;
        private RecyclerView groupRecycler;

        public ItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.f);
            // Animation is turned off and any click listener cleared here; onBindViewHolder
            // installs the real listener on each bind.
            checkBox.setSupportAnimate(false);
            checkBox.setOnClickListener(null);
            groupRecycler = itemView.findViewById(R.id.x);
        }

    }

    public interface onItemCheckListener {
        void onItemChecked(int index);
    }

    /***
     * recycler间距
     */
    public static class BottomSpaceDecoration
            extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom edge is set, so every item, including the last, gets 15dp converted
            // to pixels for the view's display.
            outRect.bottom = ContextDensityUtils.dpToPx(view.getContext(), 15f);
        }
    }


    /**
     * Replacing the bean rebinds every row, and passing null empties the list.
     */
    public void setSyncBean(DeviceSyncControlBean bean) {
        this.syncBean = bean;
        this.notifyDataSetChanged();
    }
}
