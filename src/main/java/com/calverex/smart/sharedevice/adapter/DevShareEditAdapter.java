/*
 * Binds a list of shared-user records to rows that show a display name, a username, an avatar and
 * a status marker, and reports row taps to one listener. setData copies entries into the adapter's
 * own list and redraws every row, while removeItem drops a single row with a removal notice.
 * getData returns that same internal list, so edits made through it skip the notify calls. Each
 * bind reads the record at the holder's current adapter position and attaches a new click listener
 * that captures that record.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateDefaults;

public class DevShareEditAdapter extends RecyclerView.Adapter<DevShareEditAdapter.DevShareEditViewHolder> {
    private final Context context;
    /**
     * Owned list, created once; setData copies entries into it and never keeps the caller's list
     * object.
     */
    private final List<SharedUserInfoExtBean> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SharedUserInfoExtBean sharedUserInfo);
    }

    /**
     * Declares no methods and is not referenced anywhere in this class.
     */
    public interface OnItemLongClickListener {
    }

    /**
     * Caches the row's child views once at inflation, so binding never searches the view tree
     * again.
     */
    static class DevShareEditViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View rootView;
        final SimpleDraweeView avatarView;
        final TextView statusView;
        final TextView usernameView;

        DevShareEditViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.i1);
            this.usernameView = (TextView) view.findViewById(R.id.Q0);
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.E);
            this.statusView = (TextView) view.findViewById(R.id.Z0);
            this.rootView = view;
        }
    }

    public DevShareEditAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null leaves zero rows. Passing the list from getData empties it, because clear runs before
     * addAll copies from that same object.
     */
    public void setData(List<SharedUserInfoExtBean> list) {
        this.data.clear();
        if (list != null) {
            this.data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<SharedUserInfoExtBean> getData() {
        return this.data;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.data.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(DevShareEditViewHolder devShareEditViewHolder, int i) {
        final SharedUserInfoExtBean sharedUserInfoExtBean = this.data.get(devShareEditViewHolder.getAdapterPosition());
        devShareEditViewHolder.usernameView.setText(sharedUserInfoExtBean.getUsername());
        TextView textView = devShareEditViewHolder.nameView;
        String memberName = sharedUserInfoExtBean.getMemberName();
        // An empty member name falls back to the username, so the name line shows the username in
        // that case.
        if (memberName.isEmpty()) {
            memberName = sharedUserInfoExtBean.getUsername();
        }
        textView.setText(memberName);
        if (!TextUtils.isEmpty(sharedUserInfoExtBean.getHeadPic())) {
            devShareEditViewHolder.avatarView.setImageURI(sharedUserInfoExtBean.getHeadPic());
        } else {
            devShareEditViewHolder.avatarView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
        // GONE (8) when share mode is 0 or the end time is not yet before now(), else VISIBLE (0);
        // e.g. mode 1, end time 1000 and now() 2000 shows the marker.
        devShareEditViewHolder.statusView.setVisibility((sharedUserInfoExtBean.getShareMode().intValue() == 0 || sharedUserInfoExtBean.getEndTime().longValue() >= DateDefaults.now()) ? 8 : 0);
        // Replaced on every bind so a recycled row reports the record it now shows; with no
        // listener set, the tap is ignored.
        devShareEditViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (DevShareEditAdapter.this.itemClickListener != null) {
                    DevShareEditAdapter.this.itemClickListener.onItemClick(view, sharedUserInfoExtBean);
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public DevShareEditViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DevShareEditViewHolder(LayoutInflater.from(this.context).inflate(R.layout.y, viewGroup, false));
    }

    /**
     * Index must lie in 0..size-1 or List.remove throws; only this one removal is notified, so
     * RecyclerView can animate it instead of redrawing all rows.
     */
    public void removeItem(int i) {
        this.data.remove(i);
        notifyItemRemoved(i);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
