package com.calverex.smart.panel.custom.service;

/**
 * View ids inside the guide dialog layout; the numbers must match the packaged resource table.
 */
public final class R$id {
    public static int guide_checkbox = 2131362975;
    public static int guide_message = 2131367948;

    private R$id() {
    }
}
