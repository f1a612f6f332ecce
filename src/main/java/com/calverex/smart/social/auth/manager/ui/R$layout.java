package com.calverex.smart.social.auth.manager.ui;

public final class R$layout {
    /**
     * Layout ids are assigned at build time. Refer to the fields, never to their numeric values.
     */
    public static int layoutFirst = 2131560682;
    public static int layoutSecond = 2131560683;

    private R$layout() {
    }
}
