package com.calverex.dashboard;

/**
 * Layout resource holder. The private constructor blocks instances.
 */
public final class R$layout {
    public static int layout_7f0d0078 = 2131558520;
    public static int layout_7f0d0535 = 2131559733;
    public static int layout_7f0d0546 = 2131559750;

    @SuppressWarnings("squid:S1118")
    private R$layout() {
    }
}
