/*
 * Shows shared users with a username line, a name line and an avatar, and passes taps and long
 * presses to listeners. The constructor keeps the caller's list by reference, so setData, getData
 * and the caller all work on one list object, and changes the caller makes appear after the next
 * notify. Each bind reads the record at the holder's adapter position and attaches both listeners,
 * each capturing that record.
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

import java.util.List;

public class GroupShareEditAdapter extends RecyclerView.Adapter<GroupShareEditAdapter.GroupShareEditViewHolder> {
    private final Context context;
    /**
     * The exact object the caller passed in; setData clears and refills it in place.
     */
    private final List<SharedUserInfoExtBean> data;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SharedUserInfoExtBean sharedUserInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, SharedUserInfoExtBean sharedUserInfo);
    }

    static class GroupShareEditViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View rootView;
        final SimpleDraweeView avatarView;
        final TextView usernameView;

        GroupShareEditViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.i1);
            this.usernameView = (TextView) view.findViewById(R.id.Q0);
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.E);
            this.rootView = view;
        }
    }

    public GroupShareEditAdapter(Context context, List<SharedUserInfoExtBean> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * clear runs before addAll, so passing the list this adapter already holds leaves it empty;
     * null also leaves it empty.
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
    public void onBindViewHolder(GroupShareEditViewHolder groupShareEditViewHolder, int i) {
        final SharedUserInfoExtBean sharedUserInfoExtBean = this.data.get(groupShareEditViewHolder.getAdapterPosition());
        TextView textView = groupShareEditViewHolder.usernameView;
        String username = sharedUserInfoExtBean.getUsername();
        // Username comes first here and the member name is the fallback, the reverse of the name
        // line in the edit and member adapters.
        if (username.isEmpty()) {
            username = sharedUserInfoExtBean.getMemberName();
        }
        textView.setText(username);
        // A null name becomes empty text, so a recycled row does not keep the previous record's
        // name.
        String name = sharedUserInfoExtBean.getName();
        if (name == null) {
            name = "";
        }
        groupShareEditViewHolder.nameView.setText(name);
        // Only a non-empty head picture is loaded; otherwise this bind clears the avatar view
        // so a recycled row does not keep the previous record's picture.
        if (!TextUtils.isEmpty(sharedUserInfoExtBean.getHeadPic())) {
            groupShareEditViewHolder.avatarView.setImageURI(sharedUserInfoExtBean.getHeadPic());
        } else {
            groupShareEditViewHolder.avatarView.setImageURI((String) null);
        }
        // Set on every bind so the captured record matches the row's current contents; a null
        // listener means taps do nothing.
        groupShareEditViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (GroupShareEditAdapter.this.itemClickListener != null) {
                    GroupShareEditAdapter.this.itemClickListener.onItemClick(view, sharedUserInfoExtBean);
                }
            }
        });
        // Both paths return false, so the long press is not reported as handled to the view.
        groupShareEditViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View view) {
                if (GroupShareEditAdapter.this.itemClickListener != null) {
                    GroupShareEditAdapter.this.itemLongClickListener.onItemLongClick(view, sharedUserInfoExtBean);
                    return false;
                }
                return false;
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public GroupShareEditViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows come from layout B, and the holder looks up i1, Q0 and E inside it.
        return new GroupShareEditViewHolder(LayoutInflater.from(this.context).inflate(R.layout.B, viewGroup, false));
    }
}
