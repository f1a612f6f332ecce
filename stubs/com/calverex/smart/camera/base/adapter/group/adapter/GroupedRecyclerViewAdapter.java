// Stand-in for the camera base kit's grouped-list library (a grouped RecyclerView adapter that no
// registry serves): groups, each an optional header, its children and an optional footer, laid out
// as one flat list; a tap on a child reaches the child click listener with its group and place.
package com.calverex.smart.camera.base.adapter.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.adapter.group.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /** The kinds of a flat position. */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_FOOTER = 2;

    protected final Context mContext;
    private OnChildClickListener onChildClickListener;

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    /** The rows of a group: its header, its children and its footer. */
    public int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** The group that holds a flat position, or -1 past the end. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            start += countGroupItem(group);
            if (position < start) {
                return group;
            }
        }
        return -1;
    }

    /** The kind of a flat position: header, child or footer. */
    public int judgeType(int position) {
        int group = getGroupPositionForPosition(position);
        int inGroup = position - firstPositionOf(group);
        if (hasHeader(group) && inGroup == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(group) && inGroup == countGroupItem(group) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    /** The child's place in its group of a flat position. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        return position - firstPositionOf(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
    }

    private int firstPositionOf(int groupPosition) {
        int start = 0;
        for (int group = 0; group < groupPosition; group++) {
            start += countGroupItem(group);
        }
        return start;
    }

    /** The groups changed: the whole list is laid out again. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += countGroupItem(group);
        }
        return count;
    }

    /** A row's view type is the layout it is made of. */
    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        switch (judgeType(position)) {
            case TYPE_HEADER:
                return getHeaderLayout(group);
            case TYPE_FOOTER:
                return getFooterLayout(group);
            default:
                return getChildLayout(group);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            int child = getChildPositionForPosition(group, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getBindingAdapterPosition();
                    if (onChildClickListener != null && at != RecyclerView.NO_POSITION) {
                        int atGroup = getGroupPositionForPosition(at);
                        onChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, atGroup,
                                getChildPositionForPosition(atGroup, at));
                    }
                }
            });
            onBindChildViewHolder(holder, group, child);
        }
    }
}
