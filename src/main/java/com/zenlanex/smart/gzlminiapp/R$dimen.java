package com.zenlanex.smart.gzlminiapp;

/**
 * Dimension ids under type byte 0x07, and the suffix is the value in hex: 2131166087 is
 * 0x7f070387. Editing a value by hand makes lookups resolve a different entry or none.
 */
public final class R$dimen {
    public static int dimen_7f070387 = 2131166087;
    public static int dimen_7f070388 = 2131166088;
    public static int dimen_7f070389 = 2131166089;
    public static int dimen_7f07038a = 2131166090;
    public static int dimen_7f07038b = 2131166091;
    public static int dimen_7f07038c = 2131166092;
    public static int dimen_7f07038d = 2131166093;
    public static int dimen_7f07038e = 2131166094;
    public static int dimen_7f07038f = 2131166095;
    public static int dimen_7f070390 = 2131166096;
    public static int dimen_7f070391 = 2131166097;
    public static int dimen_7f070392 = 2131166098;
    public static int dimen_7f070393 = 2131166099;
    public static int dimen_7f070397 = 2131166103;
    public static int dimen_7f070398 = 2131166104;
    public static int dimen_7f070399 = 2131166105;
    public static int dimen_7f07039a = 2131166106;
    public static int dimen_7f07039b = 2131166107;
    public static int dimen_7f07039c = 2131166108;

    private R$dimen() {
    }
}
