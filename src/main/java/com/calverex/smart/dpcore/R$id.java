package com.calverex.smart.dpcore;

/**
 * View id constants; each field holds a fixed integer id, and the class cannot be instantiated.
 */
public final class R$id {
    public static int id_7f0a02c3 = 2131362499;
    public static int id_7f0a05a5 = 2131363237;
    public static int id_7f0a137b = 2131366779;
    public static int id_7f0a1391 = 2131366801;
    public static int id_7f0a1560 = 2131367264;
    public static int id_7f0a1588 = 2131367304;
    public static int id_7f0a1594 = 2131367316;
    public static int id_7f0a1bda = 2131368922;

    private R$id() {
    }
}
