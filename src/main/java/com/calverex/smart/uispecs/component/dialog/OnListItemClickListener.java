package com.calverex.smart.uispecs.component.dialog;

import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeListItem;

/** Told which row of a list page (ContentTypeListManager) was tapped. */
public interface OnListItemClickListener extends IDialogListener {
    void onListItemClick(ContentTypeListItem.ListItemBean item);
}
