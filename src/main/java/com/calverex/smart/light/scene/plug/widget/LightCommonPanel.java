package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the light scene editor's bottom panels (the slider, range and function panels): a panel
 * that is shown expanded and collapses away, telling its subclass of each.
 */
public abstract class LightCommonPanel extends FrameLayout {

    public LightCommonPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The panel was shown. */
    abstract void onExpanded();

    /** The panel was closed. */
    abstract void onCollapsed();

    /** Shows the panel. */
    public void expand() {
        setVisibility(VISIBLE);
        onExpanded();
    }

    /** Closes the panel. */
    public void collapse() {
        setVisibility(GONE);
        onCollapsed();
    }
}
