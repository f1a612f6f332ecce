package com.calverex.smart.security.camera;

/**
 * These are resource IDs, not sizes; resolve them through Resources to get a dimension. They are
 * not final, so they cannot serve as switch case constants.
 */
public final class R$dimen {
    public static int dimen_2131166517 = 2131166517;
    public static int dimen_2131166555 = 2131166555;
    public static int dimen_2131166591 = 2131166591;
    public static int dimen_2131166689 = 2131166689;
    public static int dimen_2131166787 = 2131166787;
    public static int dimen_2131166945 = 2131166945;
    public static int dimen_2131166981 = 2131166981;
    public static int dimen_2131167016 = 2131167016;
    public static int dimen_2131167129 = 2131167129;
    public static int dimen_2131167163 = 2131167163;
    public static int dimen_2131167204 = 2131167204;
    public static int dimen_2131167210 = 2131167210;
    public static int dimen_2131167225 = 2131167225;

    private R$dimen() {
    }
}
