// Stand-in for the camera base kit's grouped-list library (a grouped RecyclerView adapter that no
// registry serves): the holder of one row; it is the tree's row holder (security's base adapter
// BaseViewHolder, which finds and keeps its child views by id) under the library's name.
package com.calverex.smart.camera.base.adapter.group.holder;

import android.view.View;

public class BaseViewHolder extends com.calverex.security.base.adapter.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's child view with this id, looked up once. */
    public <T extends View> T get(int viewId) {
        return getView(viewId);
    }
}
