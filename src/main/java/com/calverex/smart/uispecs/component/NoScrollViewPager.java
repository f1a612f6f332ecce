package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

/** A ViewPager that is never swiped: its tabs or code change the page. */
public class NoScrollViewPager extends ScrollViewPager {

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLocked(true);
    }
}
