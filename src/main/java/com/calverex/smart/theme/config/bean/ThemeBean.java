/*
 * Groups the settings of one theme. In a default instance each nested part is a fresh empty
 * object, maskAlpha is 0 and customColors is an empty map, so every getter returns a non-null
 * value.
 */
package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * One theme (light or dark): colours, fonts, neutral alphas, corners, mask alpha and custom colours.
 */
@Keep
public class ThemeBean {
    private ColorBean colors = new ColorBean();
    private FontBean font = new FontBean();
    private ColorAlphaBean colorAlpha = new ColorAlphaBean();
    private CornerBean corner = new CornerBean();
    /**
     * This is a boxed Float, so unlike a primitive it can hold null when the full constructor is
     * given one.
     */
    private Float maskAlpha = 0f;
    private HashMap<String, String> customColors = new HashMap<>();

    public ThemeBean() {
    }

    /**
     * Arguments replace the defaults as given, nulls included, so after this constructor the
     * getters can return null.
     */
    public ThemeBean(ColorBean colors, FontBean font, ColorAlphaBean colorAlpha, CornerBean corner,
                     Float maskAlpha, HashMap<String, String> customColors) {
        this.colors = colors;
        this.font = font;
        this.colorAlpha = colorAlpha;
        this.corner = corner;
        this.maskAlpha = maskAlpha;
        this.customColors = customColors;
    }

    public ColorBean getColors() { return colors; }
    public FontBean getFont() { return font; }
    public ColorAlphaBean getColorAlpha() { return colorAlpha; }
    public CornerBean getCorner() { return corner; }
    public Float getMaskAlpha() { return maskAlpha; }
    public HashMap<String, String> getCustomColors() { return customColors; }
}
