/*
 * Lists shared-user beans by name, showing the remark name when it is non-empty and the user name
 * otherwise. Taps are reported with the row view and the user to an optional listener. setUsers
 * replaces the contents and refreshes the list. getData returns the adapter's internal list
 * itself.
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

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sharedevice.R;

import java.util.ArrayList;
import java.util.List;

public class SharedReceivedListAdapter extends RecyclerView.Adapter<SharedReceivedListAdapter.SharedReceivedViewHolder> {


    private ArrayList<SharedUserInfoBean> users = new ArrayList<>();

    public void setUsers(List<SharedUserInfoBean> list) {
        // A null list simply empties the adapter; otherwise the entries are copied, so later
        // changes to the caller's list are not seen.
        users.clear();
        if (null != list) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * This is the live backing list, so changing it alters what the adapter shows without any
     * notification.
     */
    public List<SharedUserInfoBean> getData() {
        return users;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SharedReceivedViewHolder holder, int position) {

        final SharedUserInfoBean user = users.get(position);

        // An empty or null remark name falls back to the user name, so a user with remark "" is
        // shown by user name.
        if (!TextUtils.isEmpty(user.getRemarkName())) {
            holder.nameView.setText(user.getRemarkName());
        } else {
            holder.nameView.setText(user.getUserName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps on a row do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick( v,user);
                }
            }
        });
    }

    @NonNull
    @Override
    public SharedReceivedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context from the constructor rather than the parent's
        // context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.G, parent, false);
        return new SharedReceivedViewHolder(itemView);
    }

    static class SharedReceivedViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;

        public SharedReceivedViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.W);
        }
    }

    private final Context context;

    public SharedReceivedListAdapter(Context context) {
        this.context = context;

    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SharedUserInfoBean user);
    }


}
