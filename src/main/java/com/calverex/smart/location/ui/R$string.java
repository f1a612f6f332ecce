package com.calverex.smart.location.ui;

/**
 * String resource IDs, named after their values. The values skip numbers, so neighbouring IDs
 * cannot be derived from one another.
 */
public final class R$string {
    public static int string_2132024175 = 2132024175;
    public static int string_2132024691 = 2132024691;
    public static int string_2132024692 = 2132024692;
    public static int string_2132024693 = 2132024693;
    public static int string_2132024695 = 2132024695;
    public static int string_2132024696 = 2132024696;
    public static int string_2132024698 = 2132024698;

    private R$string() {
    }
}
