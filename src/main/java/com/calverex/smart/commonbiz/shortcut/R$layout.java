package com.calverex.smart.commonbiz.shortcut;

public final class R$layout {

    private R$layout() {
    }

    /**
     * Layout inflated as the custom content of the pin dialog.
     */
    public static int dialogLayout = 2131560675;
}
