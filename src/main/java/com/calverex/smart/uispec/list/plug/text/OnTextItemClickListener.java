package com.calverex.smart.uispec.list.plug.text;

import unnamed.BaseInfoItem;

/** Told when a text row of a delegate list is tapped, with the row's bean. */
public interface OnTextItemClickListener {
    void onItemClick(BaseInfoItem baseInfoItem);
}
