package com.calverex.smart.panel.custom.service;

/**
 * Drawable resource ids; the numbers must match the packaged resource table, so edit the resources
 * instead.
 */
public final class R$drawable {
    public static int thing_checkbox_checked = 2131234594;
    public static int thing_checkbox_checked_ic = 2131234595;
    public static int thing_checkbox_selector = 2131234596;
    public static int thing_checkbox_uncheck = 2131234597;

    private R$drawable() {
    }
}
