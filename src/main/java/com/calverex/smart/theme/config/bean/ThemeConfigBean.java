/*
 * Reuses the fields of ThemeBean for the top-level theme and adds a nested ThemeBean plus the
 * phone and pad corner-radius maps.
 */
package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * The app's theme configuration: the light theme's values, plus the dark theme in {@code black}.
 */
@Keep
public class ThemeConfigBean extends ThemeBean {
    /**
     * Neither field has a default and there is no no-argument constructor, so both hold exactly
     * what was passed, null included.
     */
    private ThemeBean black;
    private CustomCornerValuesBean customCornerValues;

    public ThemeConfigBean(ColorBean colors, FontBean font, ColorAlphaBean colorAlpha, CornerBean corner,
                           Float maskAlpha, ThemeBean black, HashMap<String, String> customColors,
                           CustomCornerValuesBean customCornerValues) {
        // The parameter order differs from ThemeBean's: here black sits between maskAlpha and
        // customColors.
        super(colors, font, colorAlpha, corner, maskAlpha, customColors);
        this.black = black;
        this.customCornerValues = customCornerValues;
    }

    public ThemeBean getBlack() { return black; }
    public CustomCornerValuesBean getCustomCornerValues() { return customCornerValues; }
}
