/*
 * Shows contacts with a display name and an avatar, and reports a tapped contact along with its
 * position. The tap listener is attached once per row in onCreateViewHolder rather than on every
 * bind. So dispatchItemClick looks up the contact from the holder's adapter position at the moment
 * of the tap. setData copies entries into an owned list and redraws all rows.
 */
package com.calverex.smart.sharedevice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.sharedevice.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewClickUtils;

public class ShareByPersonAdapter extends RecyclerView.Adapter<ShareByPersonAdapter.ShareByPersonViewHolder> {
    private ShareByPersonItemClickCallback clickCallback;
    /**
     * Owned list; setData copies entries in, and getData returns this same object.
     */
    private List<ShareDevicesContactListResultBean.ContactBean> data = new ArrayList<>();

    public interface ShareByPersonItemClickCallback {
        void onContactClick(ShareDevicesContactListResultBean.ContactBean contactBean, int i);
    }

    static final class ShareByPersonViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView avatarView;
        public final TextView nameView;
        private final View rootView;

        public ShareByPersonViewHolder(@NonNull View view) {
            super(view);
            this.rootView = view;
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.E);
            this.nameView = (TextView) view.findViewById(R.id.i1);
        }
    }

    public List<ShareDevicesContactListResultBean.ContactBean> getData() {
        return this.data;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Null gives zero rows; passing the list from getData empties it because clear runs first.
     */
    public void setData(List<ShareDevicesContactListResultBean.ContactBean> list) {
        this.data.clear();
        if (list != null) {
            this.data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The position is resolved at tap time, so the contact reported matches the row's current
     * place after earlier inserts or removals; a null callback drops the tap.
     */
    private void dispatchItemClick(ShareByPersonViewHolder shareByPersonViewHolder, View view) {
        ShareByPersonItemClickCallback shareByPersonItemClickCallback = this.clickCallback;
        if (shareByPersonItemClickCallback != null) {
            int position = shareByPersonViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                shareByPersonItemClickCallback.onContactClick(this.data.get(position), position);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull ShareByPersonViewHolder shareByPersonViewHolder, int i) {
        // Binds by the passed position; no listener is set here, since it was attached at
        // creation.
        ShareDevicesContactListResultBean.ContactBean contactBean = this.data.get(i);
        String memberName = contactBean.getMemberName();
        // TextUtils.isEmpty treats null and "" alike, so a contact with no member name shows its
        // username.
        if (TextUtils.isEmpty(memberName)) {
            memberName = contactBean.getUsername();
        }
        shareByPersonViewHolder.nameView.setText(memberName);
        // An empty head picture shows the default user icon, which also replaces any image left on
        // a recycled row.
        if (!TextUtils.isEmpty(contactBean.getHeadPic())) {
            shareByPersonViewHolder.avatarView.setImageURI(contactBean.getHeadPic());
        } else {
            shareByPersonViewHolder.avatarView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public ShareByPersonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, since this adapter stores no Context of its own.
        final ShareByPersonViewHolder shareByPersonViewHolder = new ShareByPersonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.x, viewGroup, false));
        // Registered once per holder; the holder is final so the lambda can use it for every later
        // tap.
        ViewClickUtils.setOnClickListener(shareByPersonViewHolder.rootView, view -> dispatchItemClick(shareByPersonViewHolder, view));
        return shareByPersonViewHolder;
    }

    public void setItemClickCallback(ShareByPersonItemClickCallback shareByPersonItemClickCallback) {
        this.clickCallback = shareByPersonItemClickCallback;
    }
}
