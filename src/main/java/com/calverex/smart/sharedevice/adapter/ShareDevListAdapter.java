/*
 * Shows devices with a name, a room, an icon and a check mark, and reports taps on devices that
 * are not yet shared. Every bind derives the check icon from the bean's shared and checked flags.
 * So when the listener changes a bean's checked state, the row changes only after the adapter is
 * notified. updateData puts in a room's devices and clearData empties the list; both redraw.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.stencil.adapter.IDevListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareDevListAdapter extends RecyclerView.Adapter<ShareDevListAdapter.ShareDevListViewHolder> implements IDevListAdapter<ShareDeviceUIBean> {
    private Context context;
    /**
     * Starts empty; updateData fills it with the room's devices.
     */
    private List<ShareDeviceUIBean> data = new ArrayList<>();
    private long homeId;
    private OnItemClickListener itemClickListener;
    /**
     * Built once from the constructor context and reused for every row this adapter inflates.
     */
    private LayoutInflater mInflater;

    public interface OnItemClickListener {
        void onItemClick(View view, ShareDeviceUIBean shareDeviceUIBean);
    }

    public static class ShareDevListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatarView;
        private ImageView checkIcon;
        private TextView nameView;
        private TextView roomNameView;

        /**
         * Looks up G, U0, V0 and r0 once per row so binding only sets values.
         */
        public ShareDevListViewHolder(@NonNull View view) {
            super(view);
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.G);
            this.nameView = (TextView) view.findViewById(R.id.U0);
            this.roomNameView = (TextView) view.findViewById(R.id.V0);
            this.checkIcon = (ImageView) view.findViewById(R.id.r0);
        }
    }

    public ShareDevListAdapter(Context context, long j) {
        this.context = context;
        this.homeId = j;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public DiffUtil.DiffResult calculateDiff(final List<ShareDeviceUIBean> oldData, final List<ShareDeviceUIBean> newData) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldData.size();
            }

            @Override
            public int getNewListSize() {
                return newData.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return TextUtils.equals(oldData.get(oldPosition).getDevId(), newData.get(newPosition).getDevId());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                ShareDeviceUIBean oldBean = oldData.get(oldPosition);
                ShareDeviceUIBean newBean = newData.get(newPosition);
                return oldBean.isHasShared() == newBean.isHasShared() && oldBean.hasChecked() == newBean.hasChecked()
                        && TextUtils.equals(oldBean.getName(), newBean.getName())
                        && TextUtils.equals(oldBean.getRoomName(), newBean.getRoomName())
                        && TextUtils.equals(oldBean.getIconUrl(), newBean.getIconUrl());
            }
        });
    }

    @Override
    public void updateData(List<ShareDeviceUIBean> devices) {
        this.data.clear();
        this.data.addAll(devices);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.data.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull ShareDevListViewHolder shareDevListViewHolder, int i) {
        // Binds by the passed position, and both listeners below capture this bean.
        final ShareDeviceUIBean shareDeviceUIBean = this.data.get(i);
        shareDevListViewHolder.nameView.setText(shareDeviceUIBean.getName());
        shareDevListViewHolder.roomNameView.setText(shareDeviceUIBean.getRoomName());
        if (!TextUtils.isEmpty(shareDeviceUIBean.getIconUrl())) {
            shareDevListViewHolder.avatarView.setImageURI(shareDeviceUIBean.getIconUrl());
        } else {
            shareDevListViewHolder.avatarView.setImageURI((String) null);
        }
        // An already-shared device always shows checked, whatever its checked flag; e.g.
        // shared=true with checked=false still shows the checked icon.
        if (shareDeviceUIBean.isHasShared()) {
            shareDevListViewHolder.checkIcon.setImageResource(R.drawable.uispecs_svg_checked);
        } else if (shareDeviceUIBean.hasChecked()) {
            shareDevListViewHolder.checkIcon.setImageResource(R.drawable.uispecs_svg_checked);
        } else {
            shareDevListViewHolder.checkIcon.setImageResource(R.drawable.uispecs_svg_unchecked);
        }
        // Clicks on the icon are consumed and do not reach the item.
        shareDevListViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
            }
        });
        // Taps on already-shared devices are ignored, so only unshared devices reach the listener.
        shareDevListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (!shareDeviceUIBean.isHasShared()) {
                    ShareDevListAdapter.this.itemClickListener.onItemClick(view, shareDeviceUIBean);
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public ShareDevListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View viewInflate = this.mInflater.inflate(R.layout.z, viewGroup, false);
        // Every inflated row gets the same content description, from string b.
        viewInflate.setContentDescription(this.context.getString(R.string.b));
        return new ShareDevListViewHolder(viewInflate);
    }

    /**
     * Drops all devices and redraws every row.
     */
    public void clearData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
