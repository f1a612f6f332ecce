package com.calverex.smart.theme.dynamic.resource;

public final class R$style {
    /**
     * Not final, so it is not inlined at compile time and can be reassigned at run time.
     */
    public static int themeStyleId = 0x7f150139;

    private R$style() {}
}
