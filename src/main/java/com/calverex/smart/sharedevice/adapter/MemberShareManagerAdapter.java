/*
 * Binds shared-user records to rows with a display name, a username, an avatar and a status
 * marker, and forwards row taps to one listener. setData copies entries into an owned list and
 * redraws everything. removeItem deletes one entry and also marks a range of following rows as
 * changed, so they rebind. Each bind reads the record at the holder's adapter position, and the
 * click lambda captures that record and passes it to dispatchItemClick.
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
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateDefaults;

public class MemberShareManagerAdapter extends RecyclerView.Adapter<MemberShareManagerAdapter.MemberShareManagerViewHolder> {
    private final Context context;
    /**
     * Owned list created once; getData exposes this same object, so edits through it are not
     * notified.
     */
    private final List<SharedUserInfoExtBean> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SharedUserInfoExtBean sharedUserInfo);
    }

    public interface OnItemLongClickListener {
    }

    static class MemberShareManagerViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View rootView;
        final SimpleDraweeView avatarView;
        final TextView statusView;
        final TextView usernameView;

        MemberShareManagerViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.i1);
            this.usernameView = (TextView) view.findViewById(R.id.Q0);
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.E);
            this.statusView = (TextView) view.findViewById(R.id.Z0);
            this.rootView = view;
        }
    }

    public MemberShareManagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null gives zero rows; passing the list from getData empties it because clear runs before
     * addAll.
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
    public void onBindViewHolder(MemberShareManagerViewHolder memberShareManagerViewHolder, int i) {
        final SharedUserInfoExtBean sharedUserInfoExtBean = this.data.get(memberShareManagerViewHolder.getAdapterPosition());
        memberShareManagerViewHolder.usernameView.setText(sharedUserInfoExtBean.getUsername());
        TextView textView = memberShareManagerViewHolder.nameView;
        String memberName = sharedUserInfoExtBean.getMemberName();
        // An empty member name falls back to the username, so the name line shows the username in
        // that case.
        if (memberName.isEmpty()) {
            memberName = sharedUserInfoExtBean.getUsername();
        }
        textView.setText(memberName);
        if (!TextUtils.isEmpty(sharedUserInfoExtBean.getHeadPic())) {
            memberShareManagerViewHolder.avatarView.setImageURI(sharedUserInfoExtBean.getHeadPic());
        } else {
            memberShareManagerViewHolder.avatarView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
        // GONE (8) when share mode is 0 or the end time has not passed now(), else VISIBLE (0);
        // e.g. mode 2, end time 500 and now() 900 shows the marker.
        memberShareManagerViewHolder.statusView.setVisibility((sharedUserInfoExtBean.getShareMode().intValue() == 0 || sharedUserInfoExtBean.getEndTime().longValue() >= DateDefaults.now()) ? 8 : 0);
        // The lambda captures this bind's record, so a recycled row reports whatever it shows now.
        memberShareManagerViewHolder.rootView.setOnClickListener(view -> dispatchItemClick(sharedUserInfoExtBean, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public MemberShareManagerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same layout y as the edit adapter, so the same i1, Q0, E and Z0 views exist.
        return new MemberShareManagerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.y, viewGroup, false));
    }

    /**
     * The index must be in range or List.remove throws. After the removal notice, rows from i
     * onward are marked changed with count (size after removal - i) + 1; e.g. 5 rows with index 1
     * removed leaves 4, and the count is (4 - 1) + 1 = 4.
     */
    public void removeItem(int i) {
        this.data.remove(i);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, (this.data.size() - i) + 1);
    }

    /**
     * Reads the listener when the tap happens; a null listener drops the tap.
     */
    private void dispatchItemClick(SharedUserInfoExtBean sharedUserInfoExtBean, View view) {
        OnItemClickListener onItemClickListener = this.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, sharedUserInfoExtBean);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
