package com.calverex.smart.hometab;

/**
 * Layout resource handles, set in the static block when the class loads. Use the fields, not the
 * numbers.
 */
public final class R$layout {
    public static int layoutFirst;
    public static int layoutSecond;

    private R$layout() {
    }

    static {
        layoutFirst = 2131558786;
        layoutSecond = 2131559734;
    }
}
