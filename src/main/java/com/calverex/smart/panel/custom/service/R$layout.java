package com.calverex.smart.panel.custom.service;

/**
 * Layout resource ids for the host activity and the dialog body; the numbers must match the
 * packaged table.
 */
public final class R$layout {
    public static int activity_category_dialog = 2131560323;
    public static int dialog_category_guide = 2131560324;

    private R$layout() {
    }
}
