/*
 * Holds scene auto card feature settings. Three colors are kept as token strings and resolved
 * through ColorTokenResolver on every getter call. Two widths are kept as dp values and converted
 * to pixels with ThingThemeUtil.dp2px for the given context.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard.bean;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

import unnamed.ColorTokenResolver;

public class SceneAutoCardViewFeatureBean extends FeatureBaseBean {

    /**
     * Raw color strings; nothing is resolved or checked until a getter runs.
     */
    private String autoArrowColor;
    private String switchOpenColor;
    private String switchCloseColor;
    /**
     * Values in dp; a width that is never set stays 0 and is passed to dp2px as 0.
     */
    private int minWidth;
    private int padMinWidth;

    @ColorInt
    public int getAutoArrowColor() {
        // Resolved on each call, with no caching.
        return ColorTokenResolver.resolve(autoArrowColor);
    }

    public int getMinWidth(Context context) {
        return ThingThemeUtil.dp2px(context, minWidth);
    }

    public int getPadMinWidth(Context context) {
        return ThingThemeUtil.dp2px(context, padMinWidth);
    }

    @ColorInt
    public int getSwitchCloseColor() {
        return ColorTokenResolver.resolve(switchCloseColor);
    }

    @ColorInt
    public int getSwitchOpenColor() {
        return ColorTokenResolver.resolve(switchOpenColor);
    }

    public void setAutoArrowColor(String autoArrowColor) {
        this.autoArrowColor = autoArrowColor;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setPadMinWidth(int padMinWidth) {
        this.padMinWidth = padMinWidth;
    }

    public void setSwitchCloseColor(String switchCloseColor) {
        this.switchCloseColor = switchCloseColor;
    }

    public void setSwitchOpenColor(String switchOpenColor) {
        this.switchOpenColor = switchOpenColor;
    }
}
