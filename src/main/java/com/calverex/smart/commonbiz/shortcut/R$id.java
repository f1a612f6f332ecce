package com.calverex.smart.commonbiz.shortcut;

public final class R$id {

    private R$id() {
    }

    /**
     * Ids of the label and icon views looked up inside the pin dialog layout.
     */
    public static int iconView = 2131367145;
    public static int labelView = 2131367146;
}
