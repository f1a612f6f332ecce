package com.calverex.smart;

/**
 * Layout resource IDs. Each name repeats its value, so changing a number without renaming breaks
 * that match.
 */
public final class R$layout {
    public static int layout_2131558554 = 2131558554;
    public static int layout_2131558555 = 2131558555;
    public static int layout_2131558556 = 2131558556;
    public static int layout_2131558582 = 2131558582;
    public static int layout_2131558583 = 2131558583;
    public static int layout_2131558585 = 2131558585;
    public static int layout_2131558586 = 2131558586;
    public static int layout_2131558613 = 2131558613;
    public static int layout_2131559535 = 2131559535;
    public static int layout_2131560133 = 2131560133;
    public static int layout_2131560411 = 2131560411;
    public static int layout_2131560422 = 2131560422;
    public static int layout_2131560423 = 2131560423;
    public static int layout_2131560424 = 2131560424;
    public static int layout_2131560425 = 2131560425;

    /**
     * The private constructor blocks instances; only the static fields are used.
     */
    private R$layout() {
    }
}
