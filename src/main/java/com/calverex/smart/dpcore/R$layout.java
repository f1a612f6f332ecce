package com.calverex.smart.dpcore;

/**
 * Layout id constants; each field holds a fixed integer id.
 */
public final class R$layout {
    public static int layout_7f0d05a4 = 2131559844;
    public static int layout_7f0d05c7 = 2131559879;

    private R$layout() {
    }
}
