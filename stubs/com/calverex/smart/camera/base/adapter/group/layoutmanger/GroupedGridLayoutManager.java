// Stand-in for the camera base kit's grouped-list library (a grouped RecyclerView adapter that no
// registry serves): a grid in which a group's header and footer take the whole row and each child
// the spans getChildSpanSize gives it (one by default).
package com.calverex.smart.camera.base.adapter.group.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {
    protected final GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        this.mAdapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.judgeType(position) != GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    return getSpanCount();
                }
                int group = mAdapter.getGroupPositionForPosition(position);
                return getChildSpanSize(group, mAdapter.getChildPositionForPosition(group, position));
            }
        });
    }

    /** The spans of a group's child: one. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
