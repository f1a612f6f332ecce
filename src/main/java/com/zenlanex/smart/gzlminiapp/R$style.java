package com.zenlanex.smart.gzlminiapp;

public final class R$style {
    /**
     * Style ids under type byte 0x15: 2132083108 is 0x7f1501a4, and the five entries are
     * consecutive.
     */
    public static int style_7f1501a4 = 2132083108;
    public static int style_7f1501a5 = 2132083109;
    public static int style_7f1501a6 = 2132083110;
    public static int style_7f1501a7 = 2132083111;
    public static int style_7f1501a8 = 2132083112;

    private R$style() {
    }
}
