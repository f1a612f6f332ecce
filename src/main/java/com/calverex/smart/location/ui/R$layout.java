package com.calverex.smart.location.ui;

/**
 * Layout resource IDs, each named after the number it holds. The values are not final, so they are
 * read at run time.
 */
public final class R$layout {
    public static int layout_2131560743 = 2131560743;
    public static int layout_2131560744 = 2131560744;
    public static int layout_2131560787 = 2131560787;

    private R$layout() {
    }
}
