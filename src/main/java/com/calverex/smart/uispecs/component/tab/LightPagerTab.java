package com.calverex.smart.uispecs.component.tab;

import android.content.Context;
import android.util.AttributeSet;

/** The lighting panels' library tabs: the kit's pager tab strip. */
public class LightPagerTab extends PagerTab {
    public LightPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
