package com.calverex.smart.activitypush;

/**
 * ID resource constants used to look up views. The private constructor blocks instances.
 */
public final class R$id {
    public static int idResourceA = 2131364118;
    public static int idResourceB = 2131364127;
    public static int idResourceC = 2131364191;
    public static int idResourceD = 2131367816;
    public static int idResourceE = 2131368041;
    public static int idResourceF = 2131368387;
    public static int idResourceG = 2131368574;
    public static int idResourceH = 2131368630;
    public static int idResourceI = 2131368787;

    private R$id() {
    }
}
