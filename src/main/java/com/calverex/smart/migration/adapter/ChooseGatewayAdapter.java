/*
 * Shows a list of gateways in a RecyclerView, each row with an image loaded from a URI, the device
 * and family names and a check mark on the selected entry. setGatewayList replaces the adapter's
 * own copy of the data and redraws every row. onCreateViewHolder inflates a row, and
 * GatewayViewHolder looks up its views once. onBindViewHolder then fills those views for a
 * position. A tap on a row hands that row's bean to the listener registered through
 * setOnItemClickListener.
 */
package com.calverex.smart.migration.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.bean.GatewayBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseGatewayAdapter extends RecyclerView.Adapter<ChooseGatewayAdapter.GatewayViewHolder> {

    private Context context;
    private List<GatewayBean> gatewayList;
    private OnItemClickListener onItemClickListener;

    public ChooseGatewayAdapter(Context context) {
        this.context = context;
        this.gatewayList = new ArrayList<>();
    }

    /**
     * Clears first and then copies the elements, so later changes to the caller's list do not
     * reach the adapter. A null argument makes addAll throw after the old rows are already gone.
     */
    public void setGatewayList(List<GatewayBean> gatewayList) {
        this.gatewayList.clear();
        this.gatewayList.addAll(gatewayList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gatewayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GatewayViewHolder holder, int position) {
        final GatewayBean gatewayBean = gatewayList.get(position);
        // The listener field is read at click time, not at bind time, so a listener set after rows
        // are bound still receives their clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(gatewayBean);
                }
            }
        });
        Uri uri = Uri.parse(gatewayBean.getUrl());
        holder.avatar.setImageURI(uri);
        holder.deviceNameView.setText(gatewayBean.getDeviceName());
        holder.familyNameView.setText(gatewayBean.getFamilyName());
        holder.checkIcon.setSelected(gatewayBean.isSelected());
        // Both branches set the icon because holders are recycled: without clearing it, a reused
        // row would keep the check mark of an earlier selected item.
        if (gatewayBean.isSelected()) {
            holder.checkIcon.setImageResource(R.drawable.migration_device_checked);
        } else {
            holder.checkIcon.setImageBitmap(null);
        }
    }

    @NonNull
    @Override
    public GatewayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.migration_item_gateway, parent, false);
        return new GatewayViewHolder(contentView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GatewayBean bean);
    }

    public class GatewayViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView avatar;

        public TextView deviceNameView;

        public TextView familyNameView;

        public ImageView checkIcon;

        public GatewayViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_gateway_icon);
            deviceNameView = itemView.findViewById(R.id.tv_device_name);
            familyNameView = itemView.findViewById(R.id.tv_family_name);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }

    }
}
