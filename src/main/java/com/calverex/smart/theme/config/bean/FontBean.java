/*
 * Holds two font-family names, a default one and one for numbers. Both stay empty until the full
 * constructor sets them, and the getters return them unchanged.
 */
package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;

/**
 * The theme's font families; empty means the system font.
 */
@Keep
public class FontBean {
    private String defaultFont = "";
    private String numberFont = "";

    public FontBean() {
    }

    public FontBean(String defaultFont, String numberFont) {
        this.defaultFont = defaultFont;
        this.numberFont = numberFont;
    }

    public String getDefaultFont() { return defaultFont; }
    public String getNumberFont() { return numberFont; }
}
