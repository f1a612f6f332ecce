/*
 * Shows PermissionBean rows in a RecyclerView, each with an icon, title, description, granted or
 * not-granted status icon and an optional intro line. Callers load data with setPermissions, which
 * copies the given list into the adapter's own list and redraws every row. Binding reads that list
 * by position, and rows for granted permissions are drawn at 30% opacity. Taps go to the single
 * OnPerItemClickListener set with setOnItemClickListener, with the bound item and its position.
 */
package com.calverex.smart.permission.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.permission.ui.R;
import com.calverex.smart.permission.ui.bean.PermissionBean;
import com.calverex.smart.widget.ThingImageView;
import com.calverex.smart.widget.ThingTextView;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

    /**
     * Filled only by setPermissions. The caller's list is copied, so later changes to it reach the
     * adapter only if setPermissions is called again.
     */
    private List<PermissionBean> permissions = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (permissions != null && permissions.size() != 0)
            return permissions.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder,int position) {
        if (permissions != null && permissions.size() != 0){
            PermissionBean permission = permissions.get(position);
            holder.iconView.setImageResource(permission.getResId());
            holder.titleView.setText(permission.getTitle());
            holder.descView.setText(permission.getDesc());
            holder.statusIcon.setImageResource(permission.isHasPermission()? R.drawable.per_allow:R.drawable.per_not_permission);

            // Both branches set every alpha because holders are recycled. Without the reset
            // branch, a row reused from a granted item would stay dimmed.
            if (permission.isHasPermission()) {
                holder.iconView.setAlpha(0.3f);
                holder.titleView.setAlpha(0.3f);
                holder.descView.setAlpha(0.3f);
                holder.statusIcon.setAlpha(0.3f);
            } else {
                holder.iconView.setAlpha(1f);
                holder.titleView.setAlpha(1f);
                holder.descView.setAlpha(1f);
                holder.statusIcon.setAlpha(1f);
            }
            // Visibility is set in both cases for the same recycling reason. TextUtils.isEmpty
            // treats null and "" alike, so either one hides the line.
            if (TextUtils.isEmpty(permission.getSpecialIntro())){
                holder.introView.setVisibility(View.GONE);
            }else {
                holder.introView.setText(permission.getSpecialIntro());
                holder.introView.setVisibility(View.VISIBLE);
            }
            // Each bind attaches a new listener, replacing the one from the holder's previous
            // item. It reports the position captured at bind time and does nothing while no
            // listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(permission,position);
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemLayout,parent, false));
    }

    class PermissionViewHolder extends RecyclerView.ViewHolder {
        ThingImageView iconView;
        ThingTextView titleView;
        ThingTextView descView;
        ThingImageView statusIcon;
        ThingTextView introView;
        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            statusIcon = itemView.findViewById(R.id.status);
            introView = itemView.findViewById(R.id.intro);
        }
    }

    /**
     * Replaces the contents rather than the reference, then redraws all rows. Passing null throws
     * from addAll.
     */
    public void setPermissions(List<PermissionBean> permissions){
        this.permissions.clear();
        this.permissions.addAll(permissions);
        notifyDataSetChanged();
    }

    private OnPerItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnPerItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnPerItemClickListener{
        void onItemClick(PermissionBean permissionBean,int position);
    }

}
