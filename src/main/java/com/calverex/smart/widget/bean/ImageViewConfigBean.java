/*
 * Holds an image view's theme settings exactly as the config gives them and converts them only
 * when read. The dp fields become pixels through ThingThemeUtil.dp2px with the caller's Context,
 * so the result follows that context's screen. The colour strings become colour ints through
 * ColorTokenResolver on every call.
 */
package com.calverex.smart.widget.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.bean.UIBaseBean;

import unnamed.ColorTokenResolver;

/**
 * An image view's theme config: resize mode (0 centre, 1 fit XY, 2 fit centre, 3 centre crop), sizes
 * in dp and colours as "#RRGGBB" or "@Color(..)" tokens; 0 or empty means not set.
 */
@Keep
public class ImageViewConfigBean extends UIBaseBean {
    /**
     * Defaults to fit centre (2) when the config omits it; every other number defaults to 0,
     * meaning not set.
     */
    private int resize = 2;
    private int cornerRadius;
    private String borderColor;
    private int borderWidth;
    private String shadowColor;
    private int shadowRadius;
    private int shadowOffset;
    private String tintColor;

    public int getResize() {
        return resize;
    }

    public void setResize(int resize) {
        this.resize = resize;
    }

    /**
     * Needs a Context because the stored value is in dp; the pixel result differs by screen
     * density.
     */
    public int getCornerRadius(Context context) {
        return ThingThemeUtil.dp2px(context, cornerRadius);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Resolves the token again on each call; the stored string is never replaced by its colour.
     */
    public int getBorderColor() {
        return ColorTokenResolver.resolve(borderColor);
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth(Context context) {
        return ThingThemeUtil.dp2px(context, borderWidth);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Like the border colour, an unset string is handed to the resolver as it is.
     */
    public int getShadowColor() {
        return ColorTokenResolver.resolve(shadowColor);
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowRadius(Context context) {
        return ThingThemeUtil.dp2px(context, shadowRadius);
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    /**
     * A single offset value; nothing here splits it into separate x and y parts.
     */
    public int getShadowOffset(Context context) {
        return ThingThemeUtil.dp2px(context, shadowOffset);
    }

    public void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    public int getTintColor() {
        return ColorTokenResolver.resolve(tintColor);
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }
}
