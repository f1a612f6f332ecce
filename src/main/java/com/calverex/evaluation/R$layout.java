package com.calverex.evaluation;

/**
 * Layout resource ids; the fields are non-final, so they are read at run time.
 */
public final class R$layout {
    public static int layoutFile01 = 2131559492;

    public static int layoutFile02 = 2131559493;

    public static int layoutFile03 = 2131559494;

    public static int layoutFile04 = 2131559495;

    public static int layoutFile05 = 2131559496;

    private R$layout() {}
}
