/*
 * Renders one room's devices as rows with an icon, a name and an optional status line, using its
 * own copy of the device beans. updateData replaces that copy wholesale and rebinds everything,
 * while calculateDiff only computes a DiffUtil result from PanelDeviceDiffCallback without
 * applying it. A list made solely of one bean with id "-1" is drawn with a separate placeholder
 * layout, and beans with that id are never passed to the click listener.
 */
package com.calverex.smart.control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.control.R;
import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.stencil.adapter.IDevListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.PanelDeviceDiffCallback;

public class PanelDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDevListAdapter<PanelDeviceBean> {
    /**
     * Owned by the adapter: updateData copies the elements in, so later changes to the caller's
     * list do not show until the next updateData.
     */
    private List<PanelDeviceBean> devices = new ArrayList<>();
    private OnItemClickListener clickListener;
    private Context context;

    /**
     * roomId is only logged, not stored.
     */
    public PanelDeviceListAdapter(Context context, long roomId) {
        L.i("PanelDeviceListAdapter",roomId+"");
        this.context = context;
    }


    @Override
    public DiffUtil.DiffResult calculateDiff(List<PanelDeviceBean> data, List<PanelDeviceBean> newData) {
        return DiffUtil.calculateDiff(new PanelDeviceDiffCallback(data, newData));
    }

    @Override
    public void updateData(List<PanelDeviceBean> deviceBeans) {
        devices.clear();
        devices.addAll(deviceBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the placeholder: a plain anonymous holder that onBindViewHolder never
        // binds.
        if (viewType==0){
            View view= LayoutInflater.from(context).inflate(R.layout.d,parent,false);
            RecyclerView.ViewHolder viewHolder= new RecyclerView.ViewHolder(view) {
            };
            return viewHolder;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.e, parent, false);
        PanelDeviceViewHolder viewHolder = new PanelDeviceViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The adapter position, not the passed index, picks the bean, and the click listener reads
        // the list again at that captured position when tapped.
        final int position = holder.getAdapterPosition();
        if (holder instanceof PanelDeviceViewHolder) {
            PanelDeviceViewHolder deviceViewHolder = (PanelDeviceViewHolder) holder;
            deviceViewHolder.bindData(devices.get(position), position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose id is "-1" ignore taps.
                    if (clickListener != null&&!TextUtils.equals(devices.get(position).getDevId(),"-1")) {
                        clickListener.onDeviceClick(devices.get(position));
                    }
                }
            });
        }


    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder type is used only when the list is exactly one bean with id "-1"; such a
        // bean among other devices gets a normal row.
        if (devices.size()==1&&"-1".equals(devices.get(0).getDevId())) return 0;
        return 1;
    }

    class PanelDeviceViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView icon;
        private TextView nameText;
        private TextView statusText;
        private RelativeLayout container;

        public PanelDeviceViewHolder(View view) {
            super(view);
            icon = (SimpleDraweeView) view.findViewById(R.id.B);
            nameText = (TextView) view.findViewById(R.id.X);
            statusText = (TextView) view.findViewById(R.id.W);
            container = (RelativeLayout) view.findViewById(R.id.u);
        }

        private void bindData(PanelDeviceBean deviceBean, int position) {

            // The default URL is applied first and the icon URL then replaces it when present, so
            // the icon URL wins when both exist.
            if(!TextUtils.isEmpty(deviceBean.getDefaultUrl())){
                icon.setImageURI(deviceBean.getDefaultUrl());
            }
            if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
                icon.setImageURI(deviceBean.getIconUrl());
            }

            nameText.setText(deviceBean.getName());

            // Types 1 and 2 show the status line in R.color.b with strings n and u respectively,
            // while any other type hides it and uses R.color.a; every branch sets visibility and
            // color because holders are reused.
            if (deviceBean.type == 1) {
                statusText.setVisibility(View.VISIBLE);
                nameText.setTextColor(context.getResources().getColor(R.color.b));
                statusText.setText(context.getResources().getString(R.string.n));
            } else if (deviceBean.type == 2) {
                nameText.setTextColor(context.getResources().getColor(R.color.b));
                statusText.setText(context.getResources().getString(R.string.u));
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
                nameText.setTextColor(context.getResources().getColor(R.color.a));
            }
        }
    }


    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onDeviceClick(PanelDeviceBean bean);
    }
}
