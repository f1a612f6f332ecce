/*
 * LinearLayoutManager whose vertical scrolling also depends on scrollEnabled, a flag that starts
 * true and is not changed in this class.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LightLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public LightLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base class must allow it; horizontal scrolling is untouched.
        return scrollEnabled && super.canScrollVertically();
    }

    public LightLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
