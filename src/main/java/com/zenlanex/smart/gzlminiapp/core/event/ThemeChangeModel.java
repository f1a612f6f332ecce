package com.zenlanex.smart.gzlminiapp.core.event;

/** The theme a theme change went to. */
public class ThemeChangeModel {
    private final boolean dark;

    public ThemeChangeModel(boolean dark) {
        this.dark = dark;
    }

    public boolean isDark() {
        return dark;
    }
}
