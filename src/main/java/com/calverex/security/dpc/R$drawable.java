package com.calverex.security.dpc;

/**
 * Non-final static ints are not inlined by javac, so callers see reassigned values.
 */
public final class R$drawable {
    public static int home_nav_icon_message = 2131232605;
    public static int home_nav_icon_sos = 2131232606;
    public static int home_smart_arm_tips_bg = 2131232607;
    public static int homearmed_ic_close = 2131232637;
    public static int homearmed_ic_warning = 2131232640;

    private R$drawable() {
    }
}
