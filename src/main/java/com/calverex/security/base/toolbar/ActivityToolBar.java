package com.calverex.security.base.toolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The security pages' title bar, as their layouts and pages name it: the arming plug-in's
 * {@link com.calverex.security.arm.plugin.view.ActivityToolBar} (back image at the left, title in the middle,
 * right image or text).
 */
public class ActivityToolBar extends com.calverex.security.arm.plugin.view.ActivityToolBar {

    public ActivityToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A length in dp as pixels on this screen. */
    public static int dip2px(Context context, float dp) {
        return unnamed.ContextDensityUtils.dip2px(context, dp);
    }

    /** Tints the right image with a colour value. */
    public void setRightImageColorFilter(int color, android.graphics.PorterDuff.Mode mode) {
        getRightImageView().setColorFilter(color, mode);
    }

    /** The FAQ and close entry: the bar's second right slot (shown in place of the right image). */
    public android.view.View getFaqAndCloseView() {
        return getRightEmptyIv();
    }
}
