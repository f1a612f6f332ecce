package com.calverex.smart.security.camera;

/**
 * These are layout resource IDs for an inflater. Each value equals the number in its field name.
 * None is final, so they are read at run time, not inlined.
 */
public final class R$layout {
    public static int layout_2131558800 = 2131558800;
    public static int layout_2131558801 = 2131558801;
    public static int layout_2131558802 = 2131558802;
    public static int layout_2131558810 = 2131558810;
    public static int layout_2131558811 = 2131558811;
    public static int layout_2131558814 = 2131558814;
    public static int layout_2131558817 = 2131558817;
    public static int layout_2131559152 = 2131559152;
    public static int layout_2131559153 = 2131559153;
    public static int layout_2131559154 = 2131559154;
    public static int layout_2131559708 = 2131559708;
    public static int layout_2131559727 = 2131559727;
    public static int layout_2131560602 = 2131560602;
    public static int layout_2131560684 = 2131560684;
    public static int layout_2131560690 = 2131560690;

    private R$layout() {
    }
}
