package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Dimension resource IDs. Each field name repeats its value, so changing a value leaves a name
 * that no longer matches it. Callers should use the field rather than the literal.
 */
public final class R$dimen {
    public static int dimen_2131166517 = 2131166517;

    public static int dimen_2131166518 = 2131166518;

    public static int dimen_2131166552 = 2131166552;

    public static int dimen_2131166579 = 2131166579;

    public static int dimen_2131166591 = 2131166591;

    public static int dimen_2131166641 = 2131166641;

    public static int dimen_2131166716 = 2131166716;

    public static int dimen_2131166762 = 2131166762;

    public static int dimen_2131166763 = 2131166763;

    public static int dimen_2131166884 = 2131166884;

    public static int dimen_2131167006 = 2131167006;

    public static int dimen_2131167007 = 2131167007;

    public static int dimen_2131167052 = 2131167052;

    public static int dimen_2131167154 = 2131167154;

    public static int dimen_2131167226 = 2131167226;

    public static int dimen_2131167228 = 2131167228;

    private R$dimen() {
    }
}
