package com.calverex.smart.scene.home;

/**
 * String resource ids. The fields are not final, so they are not compile-time constants and are
 * read at each use.
 */
public final class R$string {

    public static int string_7f1405d0 = 2132018640;

    public static int string_7f1405d1 = 2132018641;

    public static int string_7f14094a = 2132019530;

    public static int string_7f140970 = 2132019568;

    public static int string_7f14162d = 2132022829;

    public static int string_7f14162e = 2132022830;

    public static int string_7f141638 = 2132022840;

    public static int string_7f141668 = 2132022888;

    public static int string_7f141669 = 2132022889;

    public static int string_7f141692 = 2132022930;

    public static int string_7f141698 = 2132022936;

    public static int string_7f1416b1 = 2132022961;

    public static int string_7f141714 = 2132023060;

    public static int string_7f141715 = 2132023061;

    public static int string_7f14171d = 2132023069;

    public static int string_7f14173f = 2132023103;

    public static int string_7f141740 = 2132023104;

    public static int string_7f1417e8 = 2132023272;

    public static int string_7f141a4c = 2132023884;

    public static int string_7f142008 = 2132025352;

    public static int string_7f142037 = 2132025399;

    private R$string() {
    }
}
