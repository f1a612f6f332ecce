package com.calverex.smart.panel.custom.service;

/**
 * Resource id constants for colors; the numbers must match the packaged resource table.
 */
public final class R$color {
    public static int status_bar_color = 2131101578;
    public static int dialog_button_color = 2131101579;

    private R$color() {
    }
}
