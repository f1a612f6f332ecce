/*
 * A tab item view that differs from TabItemView only by supplying the icon tab layout resource as
 * its layout.
 */
package com.calverex.smart.tab.widget;

import android.content.Context;

import com.calverex.smart.appshell.R;
import com.calverex.smart.appshell.widget.TabItemView;

public class IconTabItemView extends TabItemView {

    public IconTabItemView(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.icon_tab_item_view;
    }
}
