/*
 * Shows shared devices either as one title line or as a name line plus a home/room line, and
 * reports long presses by position. A code passed to the constructor fixes the mode. The
 * constructor keeps the caller's list by reference, and setData refills that same object without
 * notifying, so the caller decides when rows redraw. Each bind switches which of the three text
 * views are visible, so every branch sets visibility explicitly.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;

import java.util.List;

public class ShareDevsDetailAdapter extends RecyclerView.Adapter<ShareDevsDetailAdapter.ShareDevsDetailViewHolder> {
    private Context context;
    private final List<SharedDevicesInfoBean> data;
    private OnItemClickListener itemClickListener;
    /**
     * Fixed after construction; true shows only the title line.
     */
    private boolean simpleMode;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    static class ShareDevsDetailViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView iconView;
        final TextView nameView;
        final TextView titleView;
        final TextView homeNameView;

        ShareDevsDetailViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.W0);
            this.iconView = (SimpleDraweeView) view.findViewById(R.id.H);
            this.homeNameView = (TextView) view.findViewById(R.id.X0);
            this.titleView = (TextView) view.findViewById(R.id.I0);
        }
    }

    public ShareDevsDetailAdapter(Context context, List<SharedDevicesInfoBean> list, int i) {
        this.simpleMode = false;
        this.context = context;
        this.data = list;
        // Only the code 101 turns on simple mode; any other value keeps the two-line layout.
        if (i == 101) {
            this.simpleMode = true;
        }
    }

    /**
     * No notify call is made; rows redraw only after something notifies the adapter. Passing the
     * held list itself empties it, as clear runs first.
     */
    public void setData(List<SharedDevicesInfoBean> list) {
        this.data.clear();
        if (list != null) {
            this.data.addAll(list);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.data.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final ShareDevsDetailViewHolder shareDevsDetailViewHolder, int i) {
        SharedDevicesInfoBean sharedDevicesInfoBean = this.data.get(i);
        shareDevsDetailViewHolder.iconView.setImageURI(sharedDevicesInfoBean.getIconUrl());
        // Registered as a long-press handler, even though the interface is named for clicks; the
        // position is read at press time, and returning false leaves the event unconsumed.
        shareDevsDetailViewHolder.itemView.setOnLongClickListener(view -> {
            if (this.itemClickListener != null && shareDevsDetailViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                this.itemClickListener.onItemClick(view, shareDevsDetailViewHolder.getAdapterPosition());
            }
            return false;
        });
        // Simple mode hides the name and home lines and puts the device name in the title view.
        if (this.simpleMode) {
            shareDevsDetailViewHolder.nameView.setVisibility(8);
            shareDevsDetailViewHolder.homeNameView.setVisibility(8);
            shareDevsDetailViewHolder.titleView.setVisibility(0);
            shareDevsDetailViewHolder.titleView.setText(sharedDevicesInfoBean.getName());
        } else {
            shareDevsDetailViewHolder.nameView.setVisibility(0);
            shareDevsDetailViewHolder.homeNameView.setVisibility(0);
            shareDevsDetailViewHolder.titleView.setVisibility(8);
            shareDevsDetailViewHolder.nameView.setText(sharedDevicesInfoBean.getName());
            // With both names present they are joined by two spaces, e.g. "Home" and "Kitchen"
            // give "Home  Kitchen"; with only a home name, it shows alone.
            if (!TextUtils.isEmpty(sharedDevicesInfoBean.getBelongHomeName()) && !TextUtils.isEmpty(sharedDevicesInfoBean.getBelongRoomName())) {
                shareDevsDetailViewHolder.homeNameView.setText(sharedDevicesInfoBean.getBelongHomeName() + "  " + sharedDevicesInfoBean.getBelongRoomName());
            } else if (!TextUtils.isEmpty(sharedDevicesInfoBean.getBelongHomeName())) {
                shareDevsDetailViewHolder.homeNameView.setText(sharedDevicesInfoBean.getBelongHomeName());
            } else {
                shareDevsDetailViewHolder.nameView.setVisibility(8);
                shareDevsDetailViewHolder.homeNameView.setVisibility(8);
                shareDevsDetailViewHolder.titleView.setVisibility(0);
                shareDevsDetailViewHolder.titleView.setText(sharedDevicesInfoBean.getName());
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public ShareDevsDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows come from layout A, and the holder looks up W0, H, X0 and I0 inside it.
        return new ShareDevsDetailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.A, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
