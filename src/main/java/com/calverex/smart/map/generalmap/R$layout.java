package com.calverex.smart.map.generalmap;

/**
 * Layout resource ids. Like the other R holders, the fields are non-final and are read at run
 * time.
 */
public final class R$layout {
    public static int activityLayout = 2131560061;

    public static int addressItemLayout = 2131560486;

    public static int layout7f0d0954 = 2131560788;

    public static int layout7f0d0958 = 2131560792;

    public static int layout7f0d0959 = 2131560793;

    public static int layout7f0d095a = 2131560794;

    public static int layout7f0d095b = 2131560795;

    private R$layout() {
    }
}
