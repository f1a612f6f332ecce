package com.calverex.smart.panel.common.api.addon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root view of a panel page that carries add-ons (layout panel_add_on): the page's header, then its card. */
public class AddOnRootView extends FrameLayout {

    public AddOnRootView(Context context) {
        super(context);
    }

    public AddOnRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
