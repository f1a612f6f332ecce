/*
 * Holds padding and a background color token for a UI element. Setters store raw values, and the
 * getters convert them on each read: padding goes through ThingThemeUtil.dp2px with the caller's
 * Context, and the color goes through ColorTokenResolver.resolve. Because conversion happens per
 * call, the stored values stay in the units they were set in.
 */
package com.calverex.smart.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.smart.ThingThemeUtil;

import unnamed.ColorTokenResolver;

@Keep
public class UIBaseBean {
    private int leftPadding;
    private String backgroundColor;

    public int getTopPadding(Context context) {
        return ThingThemeUtil.dp2px(context,topPadding);
    }

    public int getLeftPadding(Context context) {
        return ThingThemeUtil.dp2px(context,leftPadding);
    }

    public int getBottomPadding(Context context) {
        return ThingThemeUtil.dp2px(context,bottomPadding);
    }

    public int getRightPadding(Context context) {
        return ThingThemeUtil.dp2px(context,rightPadding);
    }

    private int topPadding;
    private int bottomPadding;
    private int rightPadding;


    public int getBackgroundColor() {
        return ColorTokenResolver.resolve(backgroundColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * True when any raw padding is nonzero, negatives included. For example, top 8 with the other
     * three at 0 gives true, and all four at 0 gives false.
     */
    public boolean hasPaddingConfig() {
        return leftPadding != 0 || topPadding != 0 || rightPadding != 0 || bottomPadding != 0;
    }
}
